/*
 * Function object that forwards each invocation to the wrapped save callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

class RaiseHandSaveAction(private val saveAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        saveAction()
    }
}

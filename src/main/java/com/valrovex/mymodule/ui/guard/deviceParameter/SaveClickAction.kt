/*
 * Wraps a save callback as a click handler that forwards each invocation.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

class SaveClickAction(private val save: () -> Unit) : () -> Unit {

    override fun invoke() {
        save.invoke()
    }
}

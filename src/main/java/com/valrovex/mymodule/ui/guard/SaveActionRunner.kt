/*
 * Wraps a save callback so it can be passed as a Function0.
 */
package com.valrovex.mymodule.ui.guard

class SaveActionRunner(private val saveAction: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        saveAction()
    }
}

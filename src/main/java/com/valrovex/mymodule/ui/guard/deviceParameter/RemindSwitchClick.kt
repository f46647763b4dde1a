/*
 * Wraps a callback as a Function0 that runs it when invoked.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

class RemindSwitchClick(val onSwitchChange: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onSwitchChange()
    }
}

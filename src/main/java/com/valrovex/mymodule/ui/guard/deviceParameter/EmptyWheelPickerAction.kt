/*
 * No-op callback for places that require a zero-argument action.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object EmptyWheelPickerAction : () -> Unit {
    override fun invoke() {

    }
}

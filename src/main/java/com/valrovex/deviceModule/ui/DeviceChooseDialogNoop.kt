/*
 * Supplies a callback that does nothing, for places that need a no-argument action.
 */
package com.valrovex.deviceModule.ui

internal object DeviceChooseDialogNoop : () -> Unit {
    override fun invoke() {}
}

/*
 * A singleton whose invoke does nothing, usable wherever a () -> Unit callback is required.
 */
package com.valrovex.alarmmodule.ui.view

internal object AlarmDialogNoOp : () -> Unit {
    override fun invoke() {}
}

/*
 * Turns a selected list index into a SelectDevice intent for action. The index is passed on
 * unchanged, with no range check here.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceScannedIntent

/** 选中设备时发送选择意图 */
internal class DeviceUpgradeSelectItem(
    private val action: (DeviceScannedIntent) -> Unit
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        action(DeviceScannedIntent.SelectDevice(index))
    }
}

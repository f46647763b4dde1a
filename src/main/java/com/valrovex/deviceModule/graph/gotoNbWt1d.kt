/*
 * Opens the DEVICE_TYPE_NB_WT1D device screen through DeviceManageJumpManager.gotoDeviceWithElder,
 * with its name and small icon looked up under the string "101".
 */
package com.valrovex.deviceModule.graph

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

private suspend fun NavHostController.gotoNbWt1d(result: String) {
    // Unlike the "0"-keyed calls, this one passes 0 and "0" where those pass 3 and "9"; result
    // fills three arguments, and "101" is reused for both lookups and the fourth argument.
    DeviceManageJumpManager.gotoDeviceWithElder(
        this,
        LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_WT1D, "101"),
        LbDeviceType.DEVICE_TYPE_NB_WT1D,
        "101",
        result,
        result,
        result,
        0,
        LbDeviceProperty.getDeviceSmallIcon(LbDeviceType.DEVICE_TYPE_NB_WT1D, "101"),
        "",
        "",
        "",
        "0",
        false,
        false,
        false
    )
}

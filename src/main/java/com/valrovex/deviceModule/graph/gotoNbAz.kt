/*
 * Opens the DEVICE_TYPE_NB_AZ device screen through DeviceManageJumpManager.gotoDeviceWithElder,
 * with its name and small icon looked up under the string "0".
 */
package com.valrovex.deviceModule.graph

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

private suspend fun NavHostController.gotoNbAz(result: String) {
    // The result string fills three arguments in a row; the other values (3, "9", three false
    // flags) are fixed, and the "0" passed to both lookups matches the fourth argument.
    DeviceManageJumpManager.gotoDeviceWithElder(
        this,
        LbDeviceProperty.getDeviceName(LbDeviceType.DEVICE_TYPE_NB_AZ, "0"),
        LbDeviceType.DEVICE_TYPE_NB_AZ,
        "0",
        result,
        result,
        result,
        3,
        LbDeviceProperty.getDeviceSmallIcon(LbDeviceType.DEVICE_TYPE_NB_AZ, "0"),
        "",
        "",
        "",
        "9",
        false,
        false,
        false
    )
}

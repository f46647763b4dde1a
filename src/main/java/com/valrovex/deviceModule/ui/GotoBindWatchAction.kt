/*
 * Callback that calls DeviceManageJumpManager.gotoBindWatch with the held NavHostController, the
 * camera device type, and the same fixed false and "2" arguments on every invocation.
 */
package com.valrovex.deviceModule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.library_device.config.LbDeviceType

class GotoBindWatchAction(private val navHostController: NavHostController) : () -> Unit {

    override fun invoke() {
        DeviceManageJumpManager.gotoBindWatch(
            navHostController,
            false,
            LbDeviceType.DEVICE_TYPE_CAMERA,
            "2",
        )
    }

}

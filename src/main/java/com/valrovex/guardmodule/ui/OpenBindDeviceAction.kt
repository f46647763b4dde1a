/*
 * Turns a navController into a no-argument callback that calls
 * DeviceManageJumpManager.gotoBindDevice whenever it is invoked.
 */
package com.valrovex.guardmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager

internal class OpenBindDeviceAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        DeviceManageJumpManager.gotoBindDevice(navController)
    }
}

/*
 * Wraps the bind-device navigation call as a no-argument action tied to one NavHostController.
 */
package com.valrovex.mymodule.ui

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.DeviceManageJumpManager

class CommonSectionGotoBindDevice(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        DeviceManageJumpManager.gotoBindDevice(navController)
    }
}

/*
 * Binds a NavHostController into a no-argument action that, on each invoke, delegates to
 * DeviceManageJumpManager.gotoHaveBindFragment.
 */
package com.valrovex.mymodule.ui

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.DeviceManageJumpManager

class CommonSectionGotoHaveBindDevice(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        DeviceManageJumpManager.gotoHaveBindFragment(navController)
    }
}

/*
 * Callback that passes its stored NavHostController to DeviceManageJumpManager.gotoAddElder on
 * each invocation.
 */
package com.valrovex.deviceModule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.DeviceManageJumpManager

private class GotoAddElderAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        DeviceManageJumpManager.gotoAddElder(navController)
    }
}

/*
 * Binds a NavHostController into an action that opens the rescue record path through
 * MainNavigationJumpManage on each call.
 */
package com.valrovex.mymodule.ui

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.MainNavigationJumpManage

class OtherNavigateRescueRecord(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        MainNavigationJumpManage.goToRescueRecordPath(navController)
    }
}

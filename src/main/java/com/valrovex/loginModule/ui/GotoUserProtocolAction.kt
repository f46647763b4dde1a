/*
 * No-argument click callback that sends the given NavHostController to the user protocol path
 * through LoginNavigationJumpManage.
 */
package com.valrovex.loginmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage

internal class GotoUserProtocolAction(private val navController: NavHostController) : () -> Unit {

    override fun invoke() {
        LoginNavigationJumpManage.gotoUserProtocolPath(navController)
    }
}

/*
 * Index-taking click callback that ignores the index and always opens the user protocol path
 * through LoginNavigationJumpManage.
 */
package com.valrovex.loginmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage

internal class ProtocolClickAction(private val navController: NavHostController) : (Int) -> Unit {

    override fun invoke(index: Int) {
        LoginNavigationJumpManage.gotoUserProtocolPath(navController)
    }
}

/*
 * Code-login action that navigates to the get-code route with the login-code type when the
 * agreement flag is set, and calls actionNotAgree otherwise.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.loginmodule.bean.LoginStatusBean

internal class LoginCodeClickAction(
    private val loginStatusBean: MutableState<LoginStatusBean>,
    private val navController: NavHostController,
    private val actionNotAgree: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The state is read on each click, so a later agreement change applies without rebuilding
        // this action.
        if (loginStatusBean.value.isAgree) {
            LoginNavigationJumpManage.gotoGetCodePath(navController, "手机登录", LoginConstance.loginCodeType)
        } else {
            actionNotAgree()
        }
    }
}

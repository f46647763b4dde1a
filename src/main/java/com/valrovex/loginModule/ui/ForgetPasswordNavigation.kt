/*
 * Navigates to the get-code route, passing a fixed title string and the forget-password type
 * constant from LoginConstance.
 */
package com.valrovex.loginmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.util.LoginConstance

internal class ForgetPasswordNavigation(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        LoginNavigationJumpManage.gotoGetCodePath(navController, "忘记密码", LoginConstance.forgetPasswordType)
    }
}

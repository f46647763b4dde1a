/*
 * Login action that reads the agreement flag from the current state on each click; when it is set
 * it calls the view model's wechatLogin with the nav controller, otherwise it calls
 * actionNotAgree.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.loginmodule.bean.LoginStatusBean
import com.valrovex.loginmodule.viewModel.LoginViewModel

internal class WechatLoginClickAction(
    private val loginStatusBean: MutableState<LoginStatusBean>,
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
    private val actionNotAgree: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (loginStatusBean.value.isAgree) {
            viewModel.wechatLogin(navController)
        } else {
            actionNotAgree()
        }
    }
}

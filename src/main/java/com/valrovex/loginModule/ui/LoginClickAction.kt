/*
 * Login button action that records a clickLogin analytics event, then either starts a view-model
 * login with the current user name and password or calls actionNotAgree when the agreement flag is
 * unset.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.util.DataAnalysisServiceUtil
import com.valrovex.loginmodule.bean.LoginStatusBean
import com.valrovex.loginmodule.viewModel.LoginViewModel

internal class LoginClickAction(
    private val loginStatusBean: MutableState<LoginStatusBean>,
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
    private val actionNotAgree: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The event is sent before the agreement check, so it is logged even when login is
        // refused.
        DataAnalysisServiceUtil.getDataAnalysisService().onEvent("clickLogin")
        // The flag, name and password are read from the state at click time, not when this action
        // was built.
        if (loginStatusBean.value.isAgree) {
            viewModel.login(
                navController,
                loginStatusBean.value.useName,
                loginStatusBean.value.password,
            )
        } else {
            actionNotAgree()
        }
    }
}

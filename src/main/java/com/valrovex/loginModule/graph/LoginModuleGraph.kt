package com.valrovex.loginmodule.graph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.valrovex.basemodule.baseui.WebViewFragment
import com.valrovex.basemodule.navroute.LoginModuleRoute
import com.valrovex.loginmodule.ui.BindPhoneFragment
import com.valrovex.loginmodule.ui.GetCodeFragment
import com.valrovex.loginmodule.ui.InputCodeFragment
import com.valrovex.loginmodule.ui.InputPasswordFragment
import com.valrovex.loginmodule.ui.LoginconentFragment
import com.valrovex.loginmodule.ui.LookDetailUserProtocolFragment

/**
 * The login module's routes. Each pattern matches what LoginNavigationJumpManage navigates to;
 * the screens read their arguments from the back stack entry.
 */
fun NavGraphBuilder.loginModuleGraph(navController: NavHostController) {
    navigation(startDestination = LoginModuleRoute.loginPath, route = LoginModuleRoute.prefix) {
        composable(LoginModuleRoute.loginPath) {
            LoginconentFragment(navController)
        }
        // title and type, type being one of LoginConstance's code types
        composable(LoginModuleRoute.registerCodePath) {
            GetCodeFragment(navController)
        }
        // gotoInputCodePath appends the phone number and the type as path segments.
        composable(LoginModuleRoute.registerInputCodePath + "/{phoneNumber}/{type}") {
            InputCodeFragment(navController)
        }
        composable(LoginModuleRoute.setPasswordPath) {
            InputPasswordFragment(navController)
        }
        composable(LoginModuleRoute.userProtocolPath) {
            LookDetailUserProtocolFragment(navController)
        }
        // gotoWebPath appends the encoded url as a path segment and the title as a query.
        composable(LoginModuleRoute.web_view_Path + "/{url}?title={title}") {
            WebViewFragment(navController)
        }
        composable(LoginModuleRoute.userBindPhonePath) {
            BindPhoneFragment(navController)
        }
    }
}

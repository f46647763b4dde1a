/*
 * Register action that hides the keyboard, then navigates to the get-code route with the
 * register-code type when the agreement flag is set, or calls actionNotAgree otherwise.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.valrovex.basemodule.navjump.LoginNavigationJumpManage
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.loginmodule.bean.LoginStatusBean

internal class RegisterClickAction(
    private val loginStatusBean: MutableState<LoginStatusBean>,
    private val navController: NavHostController,
    private val actionNotAgree: () -> Unit,
    private val keyboardController: SoftwareKeyboardController? = null
) : () -> Unit {
    override fun invoke() {
        // A null controller skips hiding the keyboard, but the register step still runs.
        keyboardController?.hide()
        // The keyboard is hidden before this check, so it closes even when registration is
        // refused.
        if (loginStatusBean.value.isAgree) {
            LoginNavigationJumpManage.gotoGetCodePath(navController, "注册", LoginConstance.registerCodeType)
        } else {
            actionNotAgree()
        }
    }
}

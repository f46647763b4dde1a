/*
 * Callback that forwards the given user string to the view model's deleteLoginUser.
 */
package com.valrovex.loginmodule.ui

import com.valrovex.loginmodule.viewModel.LoginViewModel

internal class DeleteLoginUserAction(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(user: String) {
        viewModel.deleteLoginUser(user)
    }
}

/*
 * Adapter that passes each new LoginStatusBean unchanged to the view model's updateStatus.
 */
package com.valrovex.loginmodule.ui

import com.valrovex.loginmodule.bean.LoginStatusBean
import com.valrovex.loginmodule.viewModel.LoginViewModel

internal class StatusUpdateAction(
    private val viewModel: LoginViewModel
) : (LoginStatusBean) -> Unit {
    override fun invoke(newStatus: LoginStatusBean) {
        viewModel.updateStatus(newStatus)
    }
}

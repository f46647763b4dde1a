/*
 * Text-change handler that passes updateStatus a copy of the captured bean with password replaced
 * by the new input.
 */
package com.valrovex.loginmodule.ui

import com.valrovex.loginmodule.bean.LoginStatusBean

internal class PasswordStatusAction(
    private val updateStatus: (LoginStatusBean) -> Unit,
    private val statusBean: LoginStatusBean
) : (String) -> Unit {
    override fun invoke(input: String) {
        updateStatus(statusBean.copy(password = input))
    }
}

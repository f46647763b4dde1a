/*
 * Click action that passes updateStatus a copy of the captured bean with eyeIsOpen inverted and
 * every other field kept.
 */
package com.valrovex.loginmodule.ui

import com.valrovex.loginmodule.bean.LoginStatusBean

internal class EyeToggleAction(
    private val updateStatus: (LoginStatusBean) -> Unit,
    private val statusBean: LoginStatusBean
) : () -> Unit {
    override fun invoke() {
        updateStatus(statusBean.copy(eyeIsOpen = !statusBean.eyeIsOpen))
    }
}

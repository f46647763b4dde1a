/*
 * Click callback that forwards each invocation to the wrapped phoneLogin function unchanged.
 */
package com.valrovex.loginmodule.ui

internal class PhoneLoginAction(private val phoneLogin: () -> Unit) : () -> Unit {

    override fun invoke() {
        phoneLogin.invoke()
    }
}

/*
 * Click action that only invokes the forgetPassword callback it was given.
 */
package com.valrovex.loginmodule.ui

internal class ForgetPasswordClick(private val forgetPassword: () -> Unit) : () -> Unit {
    override fun invoke() {
        forgetPassword.invoke()
    }
}

/*
 * Click callback that forwards each invocation to the wrapped weichatLogin function unchanged.
 */
package com.valrovex.loginmodule.ui

internal class WeichatLoginAction(private val weichatLogin: () -> Unit) : () -> Unit {

    override fun invoke() {
        weichatLogin.invoke()
    }
}

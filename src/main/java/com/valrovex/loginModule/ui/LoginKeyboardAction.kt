/*
 * Keyboard action that hides the soft keyboard when a controller is present, then runs the login
 * callback either way.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class LoginKeyboardAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val login: () -> Unit
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        login.invoke()
    }
}

package com.valrovex.loginmodule.ui

import androidx.compose.ui.platform.SoftwareKeyboardController

internal class RegisterClickAction(private val keyboardController: SoftwareKeyboardController?, private val register: () -> Unit) : () -> Unit {

    override fun invoke() {
        // A null controller skips hiding the keyboard, but the callback still runs.
        keyboardController?.hide()
        register.invoke()
    }
}

/*
 * Stores new password text only up to 10 characters; longer input is silently ignored.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class PasswordInputFilter(private val password: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        if (p1.length <= 10) password.value = p1
    }
}

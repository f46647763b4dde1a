/*
 * Writes each received String into the shared MutableState, so anything reading that state
 * recomposes with it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class PasswordInputDialogValueChange(
    private val passwordInput: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        passwordInput.value = it
    }
}

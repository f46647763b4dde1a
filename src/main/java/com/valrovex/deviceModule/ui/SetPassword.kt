package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

/**
 * Writes each string it receives into password. An empty string is accepted as it is.
 */
private class SetPassword(
    private val password: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        password.value = it
    }
}

package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.deviceModule.viewModel.NetSavePasswordViewModel

import kotlin.jvm.internal.Ref

private class MattressBindConfigFragment11(
    private val viewModel: NetSavePasswordViewModel,
    private val wifiName: Ref.ObjectRef<MutableState<String>>,
    private val wifiPassword: Ref.ObjectRef<MutableState<String>>,
) {
    /**
     * Reads the saved WiFi credentials through the view model and updates the local state holders.
     *
     * Updates the WiFi name and password states with the values read; missing values are set to empty strings.
     */
    suspend operator fun invoke() {
        // Splits the returned name/password pair; a null part becomes an empty string, so the text
        // states never hold null.
        viewModel.readAction().let { (name, password) ->
            wifiName.element.value = name ?: ""
            wifiPassword.element.value = password ?: ""
        }
    }
}

package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

/**
 * Writes each string it receives into wifiName. An empty string is accepted as it is.
 */
private class SetWifiName(
    private val wifiName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        wifiName.value = it
    }
}

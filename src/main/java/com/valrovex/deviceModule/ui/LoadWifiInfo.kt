/*
 * Copies the pair returned by the view model's getWifiInfo into the name and password states,
 * using empty strings for null halves.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.deviceModule.viewModel.BindTz6ViewModel

internal suspend inline fun loadWifiInfo(
    model: BindTz6ViewModel,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
) {
    val info = model.getWifiInfo()
    wifiName.value = info.first ?: ""
    wifiPassword.value = info.second ?: ""
}

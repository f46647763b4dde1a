/*
 * Passes the current name and password values, not the states themselves, to the view model's
 * saveWifiInfo at call time.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.deviceModule.viewModel.BindTz6ViewModel

internal inline fun saveWifiInfo(
    viewModel: BindTz6ViewModel,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
) {
    viewModel.saveWifiInfo(wifiName.value, wifiPassword.value)
}

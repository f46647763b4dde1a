/*
 * Sets the pre-input flag true only when the view model's Wi-Fi info has a non-blank first value;
 * null, empty or whitespace gives false.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.deviceModule.viewModel.BindTz6ViewModel

suspend fun checkWifiInfo(
    viewModel: BindTz6ViewModel,
    showPreInput: MutableState<Boolean>,
) {
    val result = viewModel.getWifiInfo()
    if (!result.first.isNullOrBlank()) {
        showPreInput.value = true
    } else {
        showPreInput.value = false
    }
}

/*
 * Logs a failed device list request and launches a coroutine in viewModelScope to emit the failure
 * toast.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope

import com.valrovex.basemodule.util.LogUtil

import kotlinx.coroutines.launch

internal fun FindElderMapViewModel.handleElderDeviceListFailure(
    message: String?
) {
    LogUtil.d("requestElderDeviceList onFailure error message=$message")
    viewModelScope.launch {
        emitFailureToast(message)
    }
}

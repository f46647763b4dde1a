/*
 * Stores the fetched device list, with null stored as an empty list, and launches an empty-device
 * toast when the list has no entries.
 */
package com.valrovex.alarmmodule.viewModel

import androidx.lifecycle.viewModelScope

import com.valrovex.alarmmodule.bean.ElderDeviceBean

import kotlinx.coroutines.launch

internal fun FindElderMapViewModel.handleElderDeviceList(
    list: List<ElderDeviceBean>?
) {
    if (list == null || list.isEmpty()) {
        viewModelScope.launch {
            emitEmptyDeviceToast()
        }
    }
    elderDeviceList.value = list ?: listOf()
}

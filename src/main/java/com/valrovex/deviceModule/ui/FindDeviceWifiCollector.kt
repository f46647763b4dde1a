/*
 * Flow collector that, on each emission, sets progressStatus to 3 if the shared findDeviceWifi
 * state currently holds -1, otherwise changes nothing.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

private class FindDeviceWifiCollector(
    private val findDeviceWifi: MutableState<Int>,
    private val progressStatus: MutableState<Int>
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (findDeviceWifi.value == -1) progressStatus.value = 3
    }
}

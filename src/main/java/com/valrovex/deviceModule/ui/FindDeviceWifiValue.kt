/*
 * Function object that reads the current findDeviceWifi state value on every invocation.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

private class FindDeviceWifiValue(
    private val findDeviceWifi: MutableState<Int>
): () -> Int {
    override  fun invoke() = findDeviceWifi.value
}

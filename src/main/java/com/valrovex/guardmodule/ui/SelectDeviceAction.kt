/*
 * Callback that makes the captured device the current value of the shared device state,
 * recomposing every reader of that state.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.bean.DeviceInfo

internal class SelectDeviceAction(
    private val deviceInfo: MutableState<DeviceInfo>,
    private val item: DeviceInfo
) : () -> Unit {
    override fun invoke() {
        deviceInfo.value=item
    }
}

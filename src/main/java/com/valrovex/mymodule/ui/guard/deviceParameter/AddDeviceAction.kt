/*
 * Sends the chosen device's id to the add callback, or null when no device is chosen.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.deviceModule.bean.DeviceHaveBindBean

internal class AddDeviceAction(
    private val addAction: (String?) -> Unit,
    private val chooseDevice: MutableState<DeviceHaveBindBean.DataBean?>
) : () -> Unit {
    override fun invoke() {
        // The selection is read each time the action runs, so later changes to the chosen device
        // are seen.
        val deviceInt = chooseDevice.value
        if (deviceInt != null) {
            addAction(deviceInt.deviceId)
        } else {
            addAction(null)
        }
    }
}

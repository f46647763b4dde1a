/*
 * Passes the ID of the device held in shared state to a callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import com.valrovex.deviceModule.bean.DeviceHaveBindBean

/**
 * Reads the state at call time, so update chooseDevice before calling this.
 */
internal fun checkSelectedDevice(
    checkDeviceAction:(String)->Unit,
    chooseDevice: MutableState<DeviceHaveBindBean.DataBean?>,
) {
    //下发当前选中设备的ID，未选中时为空字符串
    val chosenDeviceId = chooseDevice.value?.deviceId ?: ""
    checkDeviceAction.invoke(chosenDeviceId)
}

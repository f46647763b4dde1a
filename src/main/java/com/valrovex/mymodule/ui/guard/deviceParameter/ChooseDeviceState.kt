/*
 * Builds the starting selection state for a device picker from the current device list.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.valrovex.deviceModule.bean.DeviceHaveBindBean

internal class ChooseDeviceState(
    private val deviceList: MutableState<List<DeviceHaveBindBean.DataBean>>
) : () -> MutableState<DeviceHaveBindBean.DataBean?> {
    override fun invoke(): MutableState<DeviceHaveBindBean.DataBean?> {
        // An empty list gives a null selection. The list is read once here, so later list changes
        // do not move the selection.
        return mutableStateOf(deviceList.value.firstOrNull()) // 默认只选第一个
    }
}

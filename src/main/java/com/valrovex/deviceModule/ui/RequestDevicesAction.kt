/*
 * Suspend action that asks BindT8ViewModel to load gateway devices into deviceList for the device
 * type currently held in deviceTypeDelegate.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.viewModel.BindT8ViewModel

/** 按当前 device type 调网关设备列表拉取。 */
private class RequestDevicesAction(
    private val viewModel: BindT8ViewModel,
    private val deviceList: MutableState<List<BindGetawayDeviceBean>>,
    private val deviceTypeDelegate: MutableIntState,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The type is read at call time and passed as a decimal string, so 3 becomes "3".
        viewModel.requestDevices(deviceList, deviceTypeDelegate.intValue.toString())
    }
}

/*
 * Asks the view model for the device list of the current elder, keyed by careObjectId.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.State
import com.valrovex.alarmmodule.viewModel.FindElderChooseDeviceViewModel
import com.valrovex.basemodule.room.ElderBean

/**
 * 陪圈——选择设备界面的加载老人对应设备列表内容控件
 */
suspend fun loadElderDevices(
    elderBean: State<ElderBean?>,
    viewModel: FindElderChooseDeviceViewModel,
) {
    // Makes no request when no elder is loaded or its careObjectId is null.
    elderBean.value?.let {
        it.careObjectId?.apply {
            viewModel.requestElderDeviceList(this)
        }
    }
}

/*
 * Shows a bottom sheet listing the bound devices, each labelled by its position description
 * followed by its device name, with the current choice preselected by matching MAC. Confirming
 * stores the picked entry in chooseDevice, then passes its ID to checkDeviceAction through
 * checkSelectedDevice. The class is itself a no-argument function, so it can be handed over
 * directly as an action.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.emoBottomSheet

import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceProperty

import kotlinx.coroutines.flow.collectLatest

internal class ShowDeviceSheetAction(
    private val view: View,
    private val disposed: MutableState<Boolean>,
    private val deviceList: MutableState<List<DeviceHaveBindBean.DataBean>>,
    private val chooseDevice: MutableState<DeviceHaveBindBean.DataBean?>,
    private val checkDeviceAction: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // System cancel and dragging are both off, so only cancel, confirm or disposal close the
        // sheet.
        val sheet = view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {},
            content = { emoModal ->
                // 页面销毁时关闭弹窗
                LaunchedEffect(Unit) {
                    // snapshotFlow emits the current value first, so a sheet opened after disposal
                    // closes at once.
                    snapshotFlow { disposed.value }.collectLatest {
                        if (it) {
                            emoModal.dismiss()
                        }
                    }
                }
                BottomSheetChoose(title = "请选择设备",
                    list = deviceList.value.map {
                        "${it.positionDesc}${
                            LbDeviceProperty.getDeviceName(
                                it.deviceCategory,
                                it.deviceIterationNumber.toString()
                            )
                        }"
                    },
                    current = deviceList.value.indexOfFirst { it.mac == chooseDevice.value?.mac },
                    showContent = { it },
                    defaultShow = null,
                    showItem = 3,
                    suffix = "",
                    cancel = { emoModal.dismiss() },
                    sureAction = {
                        chooseDevice.value = deviceList.value[it]
                        checkSelectedDevice(checkDeviceAction, chooseDevice)
                        emoModal.dismiss()
                    })
            })
        // Each invocation builds and shows a new sheet.
        sheet.show()
    }
}

/*
 * Shows a bottom sheet that cannot be dismissed by the system or by dragging, where the user picks
 * a device type from the shared screen state. The confirmed index goes back through the action
 * callback as a SelectDevice intent. A LaunchedEffect inside the sheet watches the shared
 * disposeState flag and closes the sheet once that flag turns true.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import android.view.View

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.emoBottomSheet

import com.valrovex.basemodule.baseui.sheet.DefaultWheelPickerItem
import com.valrovex.basemodule.baseui.sheet.OptionSelectorBottomSheet
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingIntent
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingState

import kotlinx.coroutines.flow.collectLatest

internal class ShowDeviceSelectorSheet(
    private val view: View,
    private val disposeState: MutableState<Boolean>,
    private val screenState: State<UploadDeviceLogSettingState>,
    private val action: (UploadDeviceLogSettingIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {}
        ) { emoModal ->
            // Close the sheet once the page has been disposed
            LaunchedEffect(Unit) {
                // snapshotFlow first emits the current value and then each change, so a flag that
                // is already true dismisses the sheet as soon as it composes.
                snapshotFlow { disposeState.value }
                    .collectLatest {
                        if (it) {
                            emoModal.dismiss()
                        }
                    }
            }
            // Cancel only dismisses the sheet; confirm dismisses it and then dispatches
            // SelectDevice, so the selection changes only on confirm.
            OptionSelectorBottomSheet(
                title = "选择设备类型",
                items = screenState.value.deviceList,
                initSelectIndex = screenState.value.selectIndex,
                content = { item ->
                    DefaultWheelPickerItem(screenState.value.deviceList[item].first)
                },
                onCancel = {
                    emoModal.dismiss()
                },
                onConfirm = { index ->
                    emoModal.dismiss()
                    action(UploadDeviceLogSettingIntent.SelectDevice(index))
                }
            )
        }.show()
    }
}

/*
 * Shows a bottom sheet for picking a device type from deviceList. The modal closes when the user
 * closes the sheet, when the user picks an option, or when the dispose flag becomes true.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.sheet.OptionSelectorBottomSheet
import kotlinx.coroutines.flow.collectLatest

/**
 * 设备类型选择器。
 */
@Composable
internal fun DeviceTypeSheet(
    emoModal: EmoModal,
    deviceList: List<String>,
    deviceName: String?,
    dispose: MutableState<Boolean>,
    onChose: (index: Int) -> Unit
) {
    // Keyed on Unit, so the collector starts once and keeps watching the flag for as long as the
    // sheet stays in composition.
    LaunchedEffect(Unit) {
        val disposeState = disposeStateReader(dispose)
        snapshotFlow(disposeState)
            .collectLatest { disposed ->
                dismissWhenDisposed(emoModal, disposed)
            }
    }
    // A deviceName that is not in deviceList gives a selectedIndex of -1.
    OptionSelectorBottomSheet(
        title = "选择设备类型",
        optionList = deviceList,
        selectedIndex = deviceList.indexOf(deviceName ?: ""),
        onCloseClick = {
            emoModal.dismiss()
        },
        onItemSelected = { index ->
            emoModal.dismiss()
            onChose(index)
        }
    )
}

/*
 * Fills in the night sleep mode explanation and shows the dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import com.valrovex.library_device.config.LbDeviceProperty

class ShowNightModeTipAction(
    private val titleState: MutableState<String>,
    private val typeState: MutableState<Int>,
    private val iterationState: MutableState<String>,
    private val contentState: MutableState<String>,
    private val showDialogState: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        titleState.value = "夜间休眠模式"
        // The short device name is read from the current type and iteration at each call, so the
        // message fits the selected device.
        contentState.value =
            "为增加设备续航时间，开启夜间模式后，长者夜间佩戴" +
                LbDeviceProperty.getDeviceNameShort(typeState.value, iterationState.value) +
                "进入睡眠，将自动关闭通话功能、实时定位功能！"
        // Set last, after the text is in place.
        showDialogState.value = true
    }
}

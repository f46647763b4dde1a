/*
 * Shows a two-button tip dialog that decides which of two visibility flags ends up set, and
 * dismisses the modal through emo on either button.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.baseui.TipTextDialog

@Composable
internal fun CallConfirmDialog(
    emo: EmoModal,
    showDialog: MutableState<Boolean>,
    showCallDialog: MutableState<Boolean>,
    callElderOrEmergency: MutableState<Int>,
    selectedType: Int,
) {
    // The negative button keeps showDialog true and the call dialog hidden. The positive button
    // flips both flags and stores selectedType in callElderOrEmergency before dismissing, so the
    // call dialog sees the chosen phone type.
    TipTextDialog(
        content = "该报警事件将由您处理，要确保联系到长者，并确认长者是否安全！",
        negativeButtonText = "返回不处理",
        negativeAction = {
            showDialog.value = true
            showCallDialog.value = false
            emo.dismiss()
        },
        positiveText = "我确定处理",
        positiveAction = {
            showDialog.value = false
            showCallDialog.value = true
            //选择的电话类型
            callElderOrEmergency.value = selectedType
            emo.dismiss()
        })
}

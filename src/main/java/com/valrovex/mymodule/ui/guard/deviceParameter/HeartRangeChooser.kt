/*
 * Shows two heart-rate columns for choosing a minimum and a maximum; the modal closes on cancel,
 * on a valid confirm, or once dispose turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.baseui.BottomSheetMutChoose

@Composable
fun HeartRangeChooser(
    emoModal: EmoModal,
    heartList: List<Int>,
    heartMin: Int,
    heartMax: Int,
    dispose: MutableState<Boolean>,
    chooseHeartMin: MutableState<Int>,
    chooseHeartMax: MutableState<Int>,
) {
    LaunchedEffect(Unit) { disposeEffect(dispose, emoModal) }
    // A value missing from heartList gives indexOf -1, which max(0, …) turns into the first entry,
    // index 0.
    BottomSheetMutChoose(
        title = "选择心率异常范围",
        list1 = heartList,
        list2 = heartList,
        current1 = Math.max(0, heartList.indexOf(heartMin)),
        current2 = Math.max(0, heartList.indexOf(heartMax)),
        showContent = HeartValueLabel,
        showItem = 5,
        cancel = dismissModal(emoModal),
        sureAction = heartRangeSelected(heartList, emoModal, chooseHeartMin, chooseHeartMax)
    )
}

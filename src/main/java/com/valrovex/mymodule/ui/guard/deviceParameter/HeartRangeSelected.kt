/*
 * Builds the confirm handler for the two chosen list indexes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.bean.EventBusDealToast

internal fun heartRangeSelected(
    heartList: List<Int>,
    emoModal: EmoModal,
    chooseHeartMin: MutableState<Int>,
    chooseHeartMax: MutableState<Int>,
): (Int, Int) -> Unit {
    return { index1, index2 ->
        if (heartList[index1] > heartList[index2]) {
            EventBusDealToast.postMes("心率最小值不能大于最大值")
        } else {
            chooseHeartMin.value = heartList[index1]
            chooseHeartMax.value = heartList[index2]
            emoModal.dismiss()
        }
        Unit
    }
}

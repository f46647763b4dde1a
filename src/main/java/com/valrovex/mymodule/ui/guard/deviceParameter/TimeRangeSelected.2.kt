package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.vellevia.emo.modal.EmoModal

import java.util.Date

/**
 * 时间选择确认回调
 */
internal class TimeRangeSelected(
    private val emoModal: EmoModal,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val showContent: MutableState<String>
) : (Date, Date) -> Unit {
    override fun invoke(fromTime: Date, toTime: Date) {
        // Pads hours and minutes to two digits, for example 9:05 becomes "09:05".
        startTime.value =
            "${fromTime.hours.toString().padStart(2, '0')}:${
                fromTime.minutes.toString().padStart(2, '0')
            }"
        endTime.value =
            "${toTime.hours.toString().padStart(2, '0')}:${
                toTime.minutes.toString().padStart(2, '0')
            }"
        // Built from the values just set, so it must come after both assignments. Example:
        // "09:05至17:30".
        showContent.value = "${startTime.value}至${endTime.value}"
        emoModal.dismiss()
    }
}

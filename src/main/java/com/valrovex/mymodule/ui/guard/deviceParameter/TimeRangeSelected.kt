/*
 * Confirm callbacks for a time-range picker. Each formats the start and end as zero-padded HH:mm,
 * using the Date hour and minute getters, which read the default time zone. Each then stores the
 * result in state and dismisses the modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

import java.util.Date

internal class TimeRangeSelected(
    private val configState: MutableState<TzASignAlarmConfig?>,
    private val emoModal: EmoModal
) : (Date, Date) -> Unit {
    override fun invoke(date1: Date, date2: Date) {
        // For example, 8:05 and 17:30 give "08:05-17:30". A null config stays null.
        configState.value = configState.value?.copy(
            timePeriod = date1.hours.toString().padStart(2, '0') + ":" +
                date1.minutes.toString().padStart(2, '0') + "-" +
                date2.hours.toString().padStart(2, '0') + ":" +
                date2.minutes.toString().padStart(2, '0')
        )
        // Dismisses only after the new period is stored.
        emoModal.dismiss()
    }
}

/**
 * 时间选择确认回调
 */
internal class TimeRangeTextSelected(
    private val emoModal: EmoModal,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val showContent: MutableState<String>
) : (Date, Date) -> Unit {
    override fun invoke(fromTime: Date, toTime: Date) {
        startTime.value =
            "${fromTime.hours.toString().padStart(2, '0')}:${
                fromTime.minutes.toString().padStart(2, '0')
            }"
        endTime.value =
            "${toTime.hours.toString().padStart(2, '0')}:${
                toTime.minutes.toString().padStart(2, '0')
            }"
        // Reads the two values set just above, so it must run after them. For example, it gives
        // "08:05至17:30".
        showContent.value = "${startTime.value}至${endTime.value}"
        emoModal.dismiss()
    }
}

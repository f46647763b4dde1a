package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.vellevia.emo.modal.EmoModal

import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

import java.util.Date

internal class TimeRangeSelected(
    private val configState: MutableState<TzASignAlarmConfig?>,
    private val emoModal: EmoModal
) : (Date, Date) -> Unit {
    override fun invoke(date1: Date, date2: Date) {
        // Formats as "HH:mm-HH:mm", e.g. 8:05 to 17:30 gives "08:05-17:30"; seconds are dropped.
        configState.value = configState.value?.copy(
            timeSlot = date1.hours.toString().padStart(2, '0') + ":" +
                date1.minutes.toString().padStart(2, '0') + "-" +
                date2.hours.toString().padStart(2, '0') + ":" +
                date2.minutes.toString().padStart(2, '0')
        )
        // Dismisses even when the config is null.
        emoModal.dismiss()
    }
}

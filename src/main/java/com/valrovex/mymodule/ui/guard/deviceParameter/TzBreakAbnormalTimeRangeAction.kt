/*
 * Writes the picked start and end times into the config as one time-period string, then closes the
 * modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

import java.util.Date

internal class TzBreakAbnormalTimeRangeAction(
    private val config: MutableState<TzASignAlarmConfig?>,
    private val emoModal: EmoModal,
) : (Date, Date) -> Unit {
    override fun invoke(
        start: Date,
        end: Date,
    ) {
        // Hours and minutes are zero-padded, so 9:05 to 18:30 gives "09:05-18:30". getHours and
        // getMinutes read the default time zone. A null config stays null.
        config.value = config.value?.copy(
            timePeriod = "${
                start.hours.toString().padStart(2, '0')
            }:${
                start.minutes.toString().padStart(2, '0')
            }-${
                end.hours.toString().padStart(2, '0')
            }:${
                end.minutes.toString().padStart(2, '0')
            }",
        )
        // Runs even when config is null, so the modal closes without any change saved.
        emoModal.dismiss()
    }
}

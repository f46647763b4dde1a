/*
 * Supplies the break-abnormal bottom-sheet body: it splits timePeriod into start and end times for
 * the range selector and dismisses itself on cancel or disposal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import java.util.Date

/**
 * Example: "22:30-06:00" gives start 22:30 and end 06:00. A null period or a non-numeric part
 * falls back to 0. Without "-", both times come from the same text.
 */
internal fun BreakAbnormalSheetContent(
    disposeState: MutableState<Boolean>,
    config: MutableState<TzASignAlarmConfig?>,
): @Composable (EmoModal) -> Unit = { emoModal ->

    // Close the sheet once the screen is being disposed
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value first, so a disposeState that is already true
        // closes the sheet as soon as it appears.
        snapshotFlow { disposeState.value }.collect { dispose ->
            if (dispose) emoModal.dismiss()
        }
    }

    val date = Date()
    date.hours = config.value?.timePeriod?.split("-")?.first()?.split(":")?.first()?.toIntOrNull() ?: 0
    date.minutes =
        config.value?.timePeriod?.split("-")?.first()?.split(":")?.last()?.toIntOrNull() ?: 0
    val date1 = Date()
    date1.hours =
        config.value?.timePeriod?.split("-")?.lastOrNull()?.split(":")?.first()?.toIntOrNull() ?: 0
    date1.minutes =
        config.value?.timePeriod?.split("-")?.lastOrNull()?.split(":")?.last()?.toIntOrNull() ?: 0
    UntilTimeSelectorBottomSheet(
        title = "选择离床检测时间",
        startTime = date,
        endTime = date1,
        onCancel = {
            emoModal.dismiss()
        },
        onConfirm = TzBreakAbnormalTimeRangeAction(config, emoModal)
    )
}

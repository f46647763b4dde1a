/*
 * Opens a bottom sheet for picking the start and end of the leave-bed detection window, and writes
 * the choice back into config.timePeriod. The system cannot cancel the sheet and it cannot be
 * dragged. The stored period text is parsed into two Date values that seed the selector.
 * Confirming joins the chosen times with "-" again. The sheet also closes itself once dispose
 * becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

/**
 * 设置离床检测时间
 */
class AlarmTimeSheetShower(
    val view: View,
    val dispose: MutableState<Boolean>,
    val config: MutableState<TzASignAlarmConfig?>
) : () -> Unit {

    override fun invoke() {
        try {
            view.emoBottomSheet(
                systemCancellable = false,
                draggable = false,
                handleBar = { }
            ) { modal ->
                LaunchedEffect(key1 = Unit) {
                    // Collected once per sheet; a later change of dispose to true, even from
                    // outside the sheet, dismisses it.
                    snapshotFlow {
                        dispose.value
                    }.collectLatest {
                        if (it) {
                            modal.dismiss()
                        }
                    }
                }
                // Confirming rebuilds timePeriod from start and end in the form the parsing below
                // reads back; a null config stays null.
                UntilTimeSelectorBottomSheet(
                    title = "选择离床检测时间",
                    startTime = Date().apply {
                        // timePeriod is read as "HH:mm-HH:mm": "22:00-06:30" gives a start of
                        // 22:00. A null config or timePeriod, or a non-numeric part, gives 0.
                        hours =  config.value?.timePeriod?.split("-")?.first()?.split(":")?.first()?.toIntOrNull() ?: 0
                        minutes = config.value?.timePeriod?.split("-")?.first()?.split(":")?.last()?.toIntOrNull() ?: 0
                    },
                    endTime = Date().apply {
                        // lastOrNull takes the part after "-", so "22:00-06:30" ends at 06:30;
                        // without a "-" the whole text is read, giving the same time as the start.
                        hours = config.value?.timePeriod?.split("-")?.lastOrNull()?.split(":")?.first()?.toIntOrNull() ?: 0
                        minutes = config.value?.timePeriod?.split("-")?.lastOrNull()?.split(":")?.last()?.toIntOrNull() ?: 0
                    },
                    onCancel = {
                        modal.dismiss()
                    },
                    onConfirm = { start, end ->
                        config.value = config.value?.copy(timePeriod = "$start-$end")
                        modal.dismiss()
                    }
                )
            }.show()
        } catch (e: Exception) {
            // the sheet is simply not shown if the view cannot host it
        }
    }
}

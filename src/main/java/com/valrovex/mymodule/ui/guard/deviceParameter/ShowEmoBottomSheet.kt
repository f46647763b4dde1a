/*
 * Opens a bottom sheet that neither system cancel nor dragging can close, for picking a start and
 * end time held as "HH:mm" strings in shared state. The strings are parsed into Date values to
 * seed the selector. Confirming writes the chosen times back zero-padded and closes the sheet,
 * cancelling just closes it, and raising the dispose flag also closes it from outside.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

internal class ShowEmoBottomSheet(private val view : View  , private val dispose : MutableState<Boolean> ,
                                  private val startTime : MutableState<String> , private val endTime : MutableState<String>) : Function0<Unit>
{
    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {}
        ) { emoModal ->
            // Close the sheet as soon as the dispose flag is raised
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first, so a flag that is already true when
                // the sheet opens dismisses it at once.
                snapshotFlow { dispose.value }.collectLatest { shouldDismiss ->
                    if (shouldDismiss)  emoModal.dismiss()
                }
            }
            // Only hours and minutes are replaced, so the date and seconds come from the current
            // moment.
            val startDate = Date().apply {
                // Expects "HH:mm"; a missing or non-numeric field becomes 0.
                hours = startTime.value.split(":").getOrNull(0)?.toIntOrNull() ?: 0
                minutes = startTime.value.split(":").getOrNull(1)?.toIntOrNull() ?: 0
            }
            val endDate = Date().apply {
                hours = endTime.value.split(":").getOrNull(0)?.toIntOrNull() ?: 0
                minutes = endTime.value.split(":").getOrNull(1)?.toIntOrNull() ?: 0
            }
            // On confirm, a picked time of 9:05 is stored as "09:05", matching the format parsed
            // above.
            UntilTimeSelectorBottomSheet(
                title = "异常持续时间",
                startTime = startDate,
                endTime = endDate,
                onCancel = {
                    emoModal.dismiss()
                },
                onConfirm = { start, end ->
                    startTime.value = "${start.hours.toString().padStart(2, '0')}:${start.minutes.toString().padStart(2, '0')}"
                    endTime.value = "${end.hours.toString().padStart(2, '0')}:${end.minutes.toString().padStart(2, '0')}"
                    emoModal.dismiss()
                }
            )
        }.show()
    }
}

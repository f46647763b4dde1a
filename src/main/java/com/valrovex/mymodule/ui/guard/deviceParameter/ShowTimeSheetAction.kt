/*
 * Opens a bottom sheet that cannot be cancelled or dragged, where the user picks a start hour and
 * an end hour. Both hours are read from and written to shared string state as two-digit text. A
 * watched flag closes the sheet early.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import kotlinx.coroutines.flow.collectLatest

private class ShowTimeSheetAction(
    private val view: View,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val disposeDelegate: MutableState<Boolean>
) : () -> Unit by({
    view.emoBottomSheet(
        systemCancellable = false,
        draggable = false,
        handleBar = { },
    ) { emoModal ->
        // Close the sheet once the owning screen has been disposed.
        LaunchedEffect(Unit) {
            // collectLatest reacts to each change of the flag and dismisses the sheet only when
            // the flag turns true.
            snapshotFlow { disposeDelegate.value }
                .collectLatest {
                    if (it) {
                        emoModal.dismiss()
                    }
                }
        }
        // An empty value pads to "00" and gives 0, and any other text that cannot be parsed also
        // falls back to 0.
        val start = try {
            startTime.value.padStart(2, '0').toInt()
        } catch (e: Exception) {
            0
        }
        val end = try {
            endTime.value.padStart(2, '0').toInt()
        } catch (e: Exception) {
            0
        }
        // Confirming stores both hours zero-padded, so 5 becomes "05", and then dismisses the
        // sheet; cancelling only dismisses it.
        BottomSheetTimeChoose(
            "抬腕亮屏时间",
            start,
            end,
            3,
            { emoModal.dismiss() },
        ) { startHour: Int, endHour: Int ->
            startTime.value = startHour.toString().padStart(2, '0')
            endTime.value = endHour.toString().padStart(2, '0')
            emoModal.dismiss()
        }
    }.show()
})

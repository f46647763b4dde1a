/*
 * Builds the body of a modal that lets the user pick a start and end time held as "HH:mm" strings
 * in shared states. The current state strings are parsed into today's Dates and handed to the
 * bottom sheet. On confirm, the picked times are written back zero-padded, a combined display text
 * is set, and the modal closes. It also closes when disposeState turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

internal fun emoModalContent(
    disposeState: MutableState<Boolean>,
    startTimeState: MutableState<String>,
    endTimeState: MutableState<String>,
    showContentState: MutableState<String>
): @Composable (EmoModal) -> Unit {
    return { emoModal ->
        // Close the modal once the hosting screen has been disposed
        LaunchedEffect(Unit) {
            // Re-emits whenever disposeState changes, so a later switch to true still closes the
            // modal.
            snapshotFlow {
                disposeState.value
            }.collectLatest {
                // A false value is ignored, so only a true value dismisses the modal.
                if (it)  emoModal.dismiss()
            }
        }

        // Date() starts at the current moment, so only the hour and minute are replaced. The date
        // and seconds stay as they are now.
        val startDate = java.util.Date()
        // Expects "HH:mm", e.g. "08:30" gives 8 and 30; a missing or non-numeric part becomes 0.
        startDate.hours =
            startTimeState.value?.split(":")?.getOrNull(0)?.toIntOrNull() ?: 0 // 开始时间的时分
        startDate.minutes =
            startTimeState.value?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0

        val endDate = java.util.Date()
        // This uses the same parsing as the start time, so "22" alone gives 22:00.
        endDate.hours =
            endTimeState.value?.split(":")?.getOrNull(0)?.toIntOrNull() ?: 0 // 结束时间的时分
        endDate.minutes =
            endTimeState.value?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0
        UntilTimeSelectorBottomSheet(
            title = "选择离床检测时间",
            startTime = startDate,
            endTime = endDate,
            onCancel = {
                emoModal.dismiss() // 取消按钮
            },
            onConfirm = { startTime, endTime ->
                run {
                    // For example, hours 7 and minutes 5 give "07:05".
                    startTimeState.value = "${startTime.hours.toString().padStart(2, '0')}:${startTime.minutes.toString().padStart(2, '0')}"
                    endTimeState.value = "${endTime.hours.toString().padStart(2, '0')}:${endTime.minutes.toString().padStart(2, '0')}"
                    // This runs after both writes, so it shows the new values, e.g. "07:05至09:30".
                    showContentState.value = "${startTimeState.value}至${endTimeState.value}"
                    emoModal.dismiss() // 确认按钮
                }
            },
        )
    }
}

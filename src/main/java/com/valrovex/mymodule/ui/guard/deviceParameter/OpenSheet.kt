/*
 * Shows a bottom sheet for picking a start and end time. The sheet is seeded from two shared
 * "HH:mm" string states, and the picked times are written back to them on confirm. It closes on
 * cancel, on confirm, or once the shared dispose flag becomes true, so code holding that flag can
 * close it from outside.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.emoBottomSheet

import java.util.Date

import kotlinx.coroutines.flow.collectLatest

internal class OpenSheet(
    private val view: View,
    private val disposeDelegate: MutableState<Boolean>,
    private val startTime: MutableState<String?>,
    private val endTime: MutableState<String?>,
) : () -> Unit {
    override operator fun invoke() {
        // Each call builds and shows a new sheet with the content below.
        view.emoBottomSheet { emoModal ->
            // Dismiss the sheet as soon as the dispose flag turns true
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first, so a flag that is already true
                // closes the sheet as soon as it opens.
                snapshotFlow { disposeDelegate.value }.collectLatest {
                    if (it) emoModal.dismiss()
                }
            }
            // Parses "HH:mm". A null value, a missing part or a non-numeric part gives 0. The date
            // and seconds stay at the current time.
            val startDate =
                Date().also {
                    it.hours = startTime.value?.split(":")?.getOrNull(0)?.toIntOrNull() ?: 0
                    it.minutes = startTime.value?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0
                }
            val endDate =
                Date().also {
                    it.hours = endTime.value?.split(":")?.getOrNull(0)?.toIntOrNull() ?: 0
                    it.minutes = endTime.value?.split(":")?.getOrNull(1)?.toIntOrNull() ?: 0
                }
            // Confirm writes both times back zero-padded. For example, 9 hours 5 minutes becomes
            // "09:05", which the parsing above reads back as the same hour and minute.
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
                },
            )
        }.show()
    }
}

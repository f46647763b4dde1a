/*
 * Opens a bottom-sheet date picker limited to the view model's start and end times, and passes the
 * confirmed date to getSelectDay. The sheet cannot be cancelled by the system or dragged, so it
 * closes only through cancel, confirm, or the shared dispose flag.
 */
package com.valrovex.alarmmodule.ui

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapViewModel
import com.valrovex.basemodule.baseui.sheet.TimeSelectorBottomSheet
import com.valrovex.basemodule.util.TimeType
import kotlinx.coroutines.flow.collectLatest

internal class ShowDatePickerAction(
    private val view: View,
    private val viewModel: ElderHistoryTrackMapViewModel,
    private val disposeDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {}
        ) { emoModal ->

            // Close the sheet once the screen has been disposed
            LaunchedEffect(key1 = Unit) {
                // snapshotFlow emits the current value first and then each change, so a flag that
                // is already true when the sheet opens dismisses it at once.
                snapshotFlow { disposeDelegate.value }.collectLatest {
                    if (it) {
                        emoModal.dismiss()
                    }
                }
            }

            // Confirm dismisses the sheet before forwarding the date, so the picker is closed even
            // if the selection triggers further work.
            TimeSelectorBottomSheet(
                title = "选择日期",
                startTime = viewModel.startTime.time,
                endTime = viewModel.endTime.time,
                onCancel = {
                    emoModal.dismiss()
                },
                type = TimeType.DATE,
                onConfirm = { date ->
                    emoModal.dismiss()
                    viewModel.getSelectDay(date)
                }
            )
        }.show()
    }
}

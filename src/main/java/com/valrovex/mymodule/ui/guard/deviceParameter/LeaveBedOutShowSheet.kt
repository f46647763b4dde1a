/*
 * Shows a bottom sheet for choosing a leave-bed duration from duringTimeList, writes the chosen
 * index into duringIndex and then closes. A watched dispose flag also closes the sheet when the
 * caller sets it to true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import kotlinx.coroutines.flow.collectLatest

internal fun showLeaveBedDuringSheet(
    view: View,
    duringTimeList: List<String>,
    dispose: MutableState<Boolean>,
    duringIndex: MutableState<Int>
) {
    // With system cancel and dragging turned off, the sheet closes only through cancel, confirm or
    // the dispose flag.
    view.emoBottomSheet(
        systemCancellable = false,
        draggable = false,
        handleBar = {}
    ) { emoModal ->
        // Close the sheet as soon as the screen signals that it is being disposed
        LaunchedEffect(Unit) {
            // snapshotFlow emits the current value first, so a flag that is already true dismisses
            // the sheet right after it opens.
            snapshotFlow { dispose.value }.collectLatest {
                if (it) {
                    emoModal.dismiss()
                }
            }
        }
        // The current index is preselected. Cancel leaves duringIndex unchanged, and only confirm
        // stores the picked index.
        BottomSheetChoose(
            "离床持续时间",
            duringTimeList,
            current = duringIndex.value,
            { it },
            null,
            3,
            "",
            cancel = {
                emoModal.dismiss()
            }, sureAction = {
                duringIndex.value = it
                emoModal.dismiss()
            }
        )
    }.show()
}

/*
 * Shows, when invoked as a function, a bottom sheet for picking one of timesList and writes the
 * choice into the shared times state. The highlighted row is the index of times.value in
 * timesList, or 0 when absent; confirming row position p stores p + 1 as text, so position 2
 * stores "3".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import kotlinx.coroutines.flow.collectLatest

//无生命活动监测时间选择
internal class OpenTimesSheet(
    private val view: View,
    private val timesList: List<String>,
    private val times: MutableState<String>,
    private val disposeState: MutableState<Boolean>
) : () -> Unit {

        override fun invoke() {
        // Back presses and mask taps are ignored, so the sheet closes only through cancel, confirm
        // or disposeState.
        view.emoBottomSheet(systemCancellable = false, maskTouchBehavior = MaskTouchBehavior.None,
            content = { emoModal ->

                // Close the sheet once the surrounding screen is disposed
                LaunchedEffect(Unit) {
                    // snapshotFlow emits the current value first, so a sheet shown after disposal
                    // closes at once.
                    snapshotFlow { disposeState.value }.collectLatest {
                        if (it) emoModal.dismiss()
                    }
                }

                BottomSheetChoose(
                    title = "无生命活动监测时长",
                    list = timesList,
                    current = timesList.indexOf(times.value.toString()).coerceAtLeast(0),
                    showContent = { it.toString() },
                    null,
                    3,
                    suffix = "次",
                    cancel = {
                        emoModal.dismiss()
                    },
                    sureAction = { position ->
                        times.value = (position + 1).toString()
                        emoModal.dismiss()
                    }
                )
            }
        ).show()
    }
}

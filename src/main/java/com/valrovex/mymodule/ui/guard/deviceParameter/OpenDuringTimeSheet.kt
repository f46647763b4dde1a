/*
 * Shows a bottom sheet that lets the user pick one entry from duringTimeList, and writes the
 * chosen index back into duringIndexState when confirmed. Back-press cancelling and dragging are
 * turned off, so the sheet closes only through cancel, confirm, or disposeState becoming true. The
 * owning screen can close it by setting that flag.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.theme.XkAppTheme
import kotlinx.coroutines.flow.collectLatest

class OpenDuringTimeSheet(
    private val view: View,
    private val duringTimeList: List<String>,
    private val disposeState: MutableState<Boolean>,
    private val duringIndexState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            topBar = { content -> XkAppTheme { content() } },
            content = { emoModal ->
                // Close the sheet as soon as the owning screen is disposed
                LaunchedEffect(Unit) {
                    // snapshotFlow emits each time disposeState.value changes, so a later switch
                    // to true is still caught after the sheet is composed. collectLatest drops any
                    // handling still pending once a newer value arrives, and false values leave
                    // the sheet open.
                    snapshotFlow {
                        disposeState.value
                    }.collectLatest {
                        if (it) {
                            emoModal.dismiss()
                        }
                    }
                }
                BottomSheetChoose<String>(
                    title = "离床持续时间",
                    list = duringTimeList,
                    current = duringIndexState.value,
                    showContent = { it.toString() },
                    null,
                    3,
                    suffix = "",
                    cancel = {
                        emoModal.dismiss()
                    },
                    sureAction = { onIndex ->
                        duringIndexState.value = onIndex

                        emoModal.dismiss()
                    },
                )
            }
        ).show()
    }
}

/*
 * Shows a bottom sheet that cannot be cancelled by the system or dragged, lists duringTime, and
 * writes the picked index into the shared duringIndex state. While the sheet is shown, it watches
 * the dispose flag held by the caller and closes itself when that flag turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.collectLatest

/**
 * Opens the bottom sheet for selecting the abnormal duration.
 */
private class DuringTimeSheetOpener(
    private val view: View,
    private val duringTime: List<String>,
    private val dispose: MutableState<Boolean>,
    private val duringIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {}
        ) { sheet ->
            // Close the sheet as soon as the screen asks for disposal
            LaunchedEffect(Unit) {
                // snapshotFlow emits again each time dispose.value changes, so a later switch to
                // true still dismisses the sheet.
                snapshotFlow { dispose.value }.collectLatest { shouldDispose ->
                    if (shouldDispose) {
                        sheet.dismiss()
                    }
                }
            }

            // Choosing an item stores its index before dismissing, so readers of duringIndex see
            // the new value. The other callback only dismisses and leaves the index unchanged.
            BottomSheetChoose(
                "异常持续时间",
                duringTime,
                duringIndex.value,
                { it },
                null,
                3,
                "",
                { sheet.dismiss() },
                { index ->
                    duringIndex.value = index
                    LogUtil.d("选择的是$index")
                    sheet.dismiss()
                }
            )
        }.show()
    }
}

/*
 * Shows a bottom sheet with TzLeaveBedOutTimeRangeContent as its body, passing it the caller's
 * dispose, start-time, end-time and display-text states. This class writes none of those states
 * itself, so any result reaches the caller only through what that content does with them.
 * Back-press cancelling and dragging are turned off.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.emoBottomSheet

class OpenTimeRangeSheet(
    private val view: View,
    private val disposeState: MutableState<Boolean>,
    private val startTimeState: MutableState<String>,
    private val endTimeState: MutableState<String>,
    private val showContentState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            topBar = ComposableSingletonsTzLeaveBedOutTimeSettingFragmentKt.lambda_1,
            content = {
                TzLeaveBedOutTimeRangeContent(
                    disposeState = disposeState,
                    startTimeState = startTimeState,
                    endTimeState = endTimeState,
                    showContentState = showContentState
                )
            }
        ).show()
    }
}

/*
 * Shows a bottom sheet where system cancel and dragging are turned off and the handle bar is
 * empty. Its content is LeaveBedOutSheetContent, which gets the same shared states.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.emoBottomSheet

/**
 * 打开离床检测时间选择弹窗
 */
internal class LeaveBedOutSheetOpener(
    private val view: View,
    private val disposeState: MutableState<Boolean>,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val showContent: MutableState<String>
) : () -> Unit {
    /**
     * Each call creates and shows a new sheet that uses these same state objects.
     */
    override fun invoke() {
        // 打开弹窗
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {},
            content = { emoModal ->
                LeaveBedOutSheetContent(
                    emoModal,
                    disposeState,
                    startTime,
                    endTime,
                    showContent
                )
            }
        ).show()
    }
}

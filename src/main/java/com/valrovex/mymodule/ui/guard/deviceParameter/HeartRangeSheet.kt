/*
 * Returns an action that opens a bottom sheet hosting HeartRangeChooser with that sheet's modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.emoBottomSheet

@Suppress("NOTHING_TO_INLINE")
internal inline fun heartRangeSheet(
    view: View,
    heartList: List<Int>,
    heartMin: Int,
    heartMax: Int,
    dispose: MutableState<Boolean>,
    chooseHeartMin: MutableState<Int>,
    chooseHeartMax: MutableState<Int>,
): () -> Unit {
    return {
        // Each call builds and shows a new sheet with system cancel and dragging turned off and an
        // empty handle bar.
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = { }
        ) { emoModal ->
            HeartRangeChooser(emoModal, heartList, heartMin, heartMax, dispose, chooseHeartMin, chooseHeartMax)
        }.show()
    }
}

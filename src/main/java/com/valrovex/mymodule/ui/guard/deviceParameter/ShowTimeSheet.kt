/*
 * When invoked, opens a bottom sheet for choosing a time; the system cannot cancel it, it cannot
 * be dragged, and it shows no handle bar.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View

import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.emoBottomSheet

internal class ShowTimeSheet(
    private val view: View,
    private val timeList: List<String>,
    private val time: MutableState<String>,
    private val dispose: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Each call creates and shows a new sheet.
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {},
        ) { TimeSheetContent(timeList, time, dispose).invoke(it) }.show()
    }
}

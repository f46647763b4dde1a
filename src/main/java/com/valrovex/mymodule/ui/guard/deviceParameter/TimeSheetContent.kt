/*
 * Renders the choice list inside the modal; a launched effect dismisses the modal once dispose is
 * true, and confirming stores index + 1 in time, then dismisses.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.baseui.BottomSheetChoose

internal class TimeSheetContent(
    private val timeList: List<String>,
    private val time: MutableState<String>,
    private val dispose: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(emoModal: EmoModal) {
        LaunchedEffect(Unit) {
            DisposeWatcher(dispose, emoModal).watch()
        }
        // A value missing from the list gives indexOf -1, which is clamped to 0; "3" in "1" to
        // "24" selects index 2.
        BottomSheetChoose(
            title = "无生命活动监测时长",
            list = timeList,
            current = maxOf(0, timeList.indexOf(time.value)),
            showContent = StringIdentity,
            null,
            5,
            suffix = "小时",
            cancel = DismissModal(emoModal),
            sureAction = TimeSelected(time, emoModal),
        )
    }
}

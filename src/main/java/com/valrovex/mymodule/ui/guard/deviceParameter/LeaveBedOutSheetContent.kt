/*
 * Builds the bottom-sheet body for picking a time range. It turns the start and end text states
 * into Date values and passes them to the range selector, where cancel dismisses the modal and
 * confirm writes back through TimeRangeTextSelected.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import java.util.Date

/**
 * 弹窗内容：离床检测时间段选择
 */
@Composable
internal fun LeaveBedOutSheetContent(
    emoModal: EmoModal,
    disposeState: MutableState<Boolean>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    showContent: MutableState<String>
) {
    // 监听销毁状态并处理
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this once on entering composition, not on each
        // recomposition.
        collectDisposeState(disposeState, emoModal)
    }

    // Text is split on ":" into hours and minutes, and missing or non-numeric parts become 0, so
    // "7" gives 07:00 on today's date.
    val from = Date().apply {
        hours =
            (startTime.value.split(":").getOrNull(0)?.toIntOrNull() ?: 0)
        minutes =
            (startTime.value.split(":").getOrNull(1)?.toIntOrNull() ?: 0)
    }

    val to = Date().apply {
        hours =
            (endTime.value.split(":").getOrNull(0)?.toIntOrNull() ?: 0)
        minutes =
            (endTime.value.split(":").getOrNull(1)?.toIntOrNull() ?: 0)
    }

    UntilTimeSelectorBottomSheet(
        title = "选择离床检测时间",
        startTime = from,
        endTime = to,
        onCancel = DismissModal(emoModal),
        onConfirm = TimeRangeTextSelected(emoModal, startTime, endTime, showContent)
    )
}

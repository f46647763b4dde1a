/*
 * Body of the reminder time bottom sheet. It sets up dismissal driven by the dispose flag, seeds
 * the picker from the item's stored hour and minute, and wires the cancel and confirm actions.
 * Confirm hands the chosen time to change through MediaTimeConfirm.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.mymodule.bean.response.MediaRemindItemBean

import java.util.Date

internal class MediaTimeSheetContent(
    private val disposeState: MutableState<Boolean>,
    private val item: MediaRemindItemBean.DataBean,
    private val change: (String, String, String) -> Unit,
) : @Composable (EmoModal) -> Unit {
    @Composable
    override fun invoke(emo: EmoModal) {
        // Keyed on Unit, so the flag watcher starts once when the content enters composition and
        // is cancelled when it leaves.
        LaunchedEffect(Unit, DisposeStateFlowEffect(disposeState, emo))
        val modifier = Modifier
        // Starts from the current date and time. A bad hourNum leaves both fields at the current
        // time, while a bad minuteNum keeps the stored hour with the current minute.
        val defaultValue = Date().apply {
            try {
                hours = item.hourNum.toInt()
                minutes = item.minuteNum.toInt()
            } catch (e: Exception) {
                // ignore
            }
        }
        val dismissSheet = DismissSheetAction(emo)
        val confirm = MediaTimeConfirm(change, item, emo)
        UntilMediaTimeSelectorBottomSheet(
            modifier,
            "选择提示时间",
            defaultValue,
            5,
            dismissSheet,
            confirm,
        )
    }
}

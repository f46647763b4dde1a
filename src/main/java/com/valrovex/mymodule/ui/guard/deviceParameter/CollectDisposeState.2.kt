package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.vellevia.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

/**
 * 协程：监听销毁状态并关闭弹窗
 */
internal suspend fun collectDisposeState(disposeState: MutableState<Boolean>, emoModal: EmoModal) {
    // snapshotFlow emits the current value first, so a flag that is already true closes the sheet
    // at once.
    snapshotFlow(DisposeStateReader(disposeState)).collectLatest {
        dismissOnValue(it, emoModal)
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

internal class DisposeWatcher(
    private val dispose: MutableState<Boolean>,
    private val emoModal: EmoModal,
) {
    // Dismisses the modal as soon as the dispose flag turns true.
    suspend fun watch() {
        // snapshotFlow never completes, so this suspends until the calling coroutine is cancelled.
        snapshotFlow(DisposeSnapshotReader(dispose)).collectLatest {
            DismissOnDispose(emoModal).onDispose(it)
        }
    }
}

package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Dismisses the modal once the hosting screen reports it has been disposed.
internal class DismissOnDisposeEffect(
    private val disposed: MutableState<Boolean>,
    private val emo: EmoModal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the current value first, so a flag that is already true dismisses at
        // once. Collection lasts until this coroutine is cancelled.
        snapshotFlow { disposed.value }.collectLatest(DismissOnDisposeCollector(emo))
    }
}

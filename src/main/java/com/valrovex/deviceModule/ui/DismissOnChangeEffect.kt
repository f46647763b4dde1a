package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Dismisses the dialog once the hosting screen reports it has been disposed.
internal class DismissOnChangeEffect(
    private val disposed: MutableState<Boolean>,
    private val dialog: EmoModal
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow skips repeated equal values. collectLatest cancels a pending collector call
        // if a newer value arrives. The flow ends only when this coroutine is cancelled.
        snapshotFlow(DisposedReader(disposed)).collectLatest(DismissOnChangeCollector(dialog))
    }
}

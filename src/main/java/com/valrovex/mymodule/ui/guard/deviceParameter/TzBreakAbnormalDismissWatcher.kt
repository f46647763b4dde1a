/*
 * Watches a shared Boolean state and dismisses the modal whenever the state reads true, by feeding
 * it through a snapshot flow into the signal handler.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class TzBreakAbnormalDismissWatcher(
    private val disposeState: MutableState<Boolean>,
    private val emoModal: EmoModal,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dismissOnSignal = TzBreakAbnormalDismissOnSignal(emoModal)
        // snapshotFlow re-runs the reader after each change to the Compose state, and
        // collectLatest drops unfinished handling of an older value.
        snapshotFlow(TzBreakAbnormalDisposedStateReader(disposeState))
            .collectLatest { dismissOnSignal(it) }
    }
}

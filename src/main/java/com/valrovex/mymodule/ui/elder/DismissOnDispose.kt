package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.flow.collectLatest

// Watches the dispose flag and dismisses the modal once it becomes true.
internal class DismissOnDispose(
    private val disposeState: MutableState<Boolean>,
    private val modal: EmoModal,
) {
    suspend fun collect() {
        // snapshotFlow emits the current value first, so an already-true flag dismisses at once;
        // repeated equal values are skipped.
        snapshotFlow { disposeState.value }
            .collectLatest(DismissWhenTrue(modal))
    }
}

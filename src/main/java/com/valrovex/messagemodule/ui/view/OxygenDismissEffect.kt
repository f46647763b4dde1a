package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

// Dismisses the modal as soon as the owning item reports that it has been disposed.
internal class OxygenDismissEffect(private val disposed: MutableState<Boolean>, private val modal: EmoModal) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-reads the disposed flag after each snapshot change and emits only
        // distinct values. Collection lasts until the effect is cancelled.
        snapshotFlow(OxygenDisposedGetter(disposed)).collectLatest(OxygenDismissCollector(modal))
    }
}

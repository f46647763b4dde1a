package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.vellevia.emo.modal.EmoModal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.dismissOnDispose(
    disposeDelegate: MutableState<Boolean>,
    emoModal: EmoModal
) {
    // snapshotFlow emits the current value first, so a flag already true dismisses immediately.
    snapshotFlow { disposeDelegate.value }
        .collectLatest { dispose ->
            if (dispose) {
                emoModal.dismiss()
            }
        }
}

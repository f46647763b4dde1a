/*
 * Watches a Boolean Compose state as a snapshot flow and dismisses the modal whenever it reads
 * true. Collecting suspends until cancelled, so the caller must run it in its own coroutine.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

private suspend fun dismissWhenDisposed(
    disposeState: MutableState<Boolean>,
    emoModal: EmoModal
) {
    snapshotFlow { disposeState.value }.collectLatest { dispose ->
        if (dispose) {
            emoModal.dismiss()
        }
    }
}

/*
 * Suspends, watching the disposed flag as a snapshot flow, and dismisses the modal once the flag
 * becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectDisposeState(
    disposed: MutableState<Boolean>,
    emoModal: EmoModal
) {
    snapshotFlow {
        disposed.value
    }.collectLatest { isDisposed ->
        if (isDisposed) {
            emoModal.dismiss()
        }
    }
}

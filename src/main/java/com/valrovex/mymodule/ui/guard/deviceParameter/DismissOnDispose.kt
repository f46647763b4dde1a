/*
 * Dismisses an EmoModal when a Boolean flag is true, either from a direct call or by collecting a
 * Compose MutableState through snapshotFlow.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DismissOnDispose(
    private val emoModal: EmoModal,
) {
    fun onDispose(shouldDismiss: Boolean) {
        if (shouldDismiss) {
            emoModal.dismiss()
        }
    }
}

internal suspend fun CoroutineScope.dismissOnDispose(
    disposeDelegate: MutableState<Boolean>,
    emoModal: EmoModal
) {
    // Never returns on its own; it keeps collecting until the calling scope is cancelled.
    snapshotFlow { disposeDelegate.value }
        .collectLatest { dispose ->
            if (dispose) {
                emoModal.dismiss()
            }
        }
}

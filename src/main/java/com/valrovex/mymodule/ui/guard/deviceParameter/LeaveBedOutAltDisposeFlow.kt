package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.flow.collectLatest

// Dismisses the modal once the dispose flag turns true
internal suspend fun dismissOnDispose(dispose: MutableState<Boolean>, emoModal: EmoModal) {
    // An already-true flag dismisses at once; collection runs until the calling coroutine is
    // cancelled.
    snapshotFlow { dispose.value }.collectLatest {
        if (it) {
            emoModal.dismiss()
        }
    }
}

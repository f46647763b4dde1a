package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.vellevia.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

// Dismisses the modal as soon as the dispose flag turns true.
internal suspend fun disposeEffect(dispose: MutableState<Boolean>, emoModal: EmoModal) {
    // snapshotFlow emits again whenever the flag changes; a false value leaves the modal open.
    snapshotFlow { dispose.value }.collectLatest { if (it) emoModal.dismiss() }
}

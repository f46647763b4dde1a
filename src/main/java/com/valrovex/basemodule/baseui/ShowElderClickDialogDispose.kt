/*
 * Suspends while collecting a snapshot flow of the dispose flag, and dismisses the given modal
 * whenever the flag it reads is true.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

private suspend fun showElderClickDialogDispose(dispose: Boolean, modal: EmoModal) {
    snapshotFlow { dispose }.collectLatest {
        if (dispose) modal.dismiss()
    }
}

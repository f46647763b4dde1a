/*
 * The same dismissal watch as disposeEffect, built from disposeState and dismissOnTrue: the modal
 * closes once the flag reads true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

internal suspend fun disposeEffectInDialog(dispose: MutableState<Boolean>, emoModal: EmoModal) {
    snapshotFlow(disposeState(dispose)).collectLatest { dismissOnTrue(emoModal, it) }
}

/*
 * Ties a Boolean state to a modal: the DisposableEffect body sets the flag to true when its effect
 * is disposed, and a coroutine watching the flag through snapshotFlow then dismisses the modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// Dismisses the modal as soon as the dispose flag turns true.
internal suspend fun disposeEffect(dispose: MutableState<Boolean>, emoModal: EmoModal) {
    // collectLatest keeps collecting for the life of the calling coroutine; false values do
    // nothing, so the modal stays open until the flag flips.
    snapshotFlow { dispose.value }.collectLatest { if (it) emoModal.dismiss() }
}

private class DisposeEffect(private val disposeDelegate: MutableState<Boolean>) :
    (DisposableEffectScope) -> DisposableEffectResult by({ _: DisposableEffectScope ->
        object : DisposableEffectResult {
            override fun dispose() {
                disposeDelegate.value = true
            }
        }
    })

internal fun disposeEffect(disposeState: MutableState<Boolean>): DisposableEffectScope.() -> DisposableEffectResult {
    return {
        val observer = object : DisposableEffectResult {
            override fun dispose() {
                disposeState.value = true
            }
        }
        observer
    }
}

/*
 * Coroutine body for the time sheet's LaunchedEffect. It turns reads of the dispose flag into a
 * snapshot flow and dismisses the modal once the flag becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class DisposeStateFlowEffect(
    private val disposeState: MutableState<Boolean>,
    private val emo: EmoModal,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // snapshotFlow emits the current value first, so a flag that is already true when the
        // effect starts dismisses the modal at once.
        snapshotFlow(DisposeStateReader(disposeState)).collectLatest(DismissWhenTrue(emo))
    }
}

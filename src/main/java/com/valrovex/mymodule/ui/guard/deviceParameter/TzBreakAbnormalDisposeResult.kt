/*
 * On disposal of the effect, sets the shared state to true, which the dismiss watcher then turns
 * into closing the modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class TzBreakAbnormalDisposeResult(
    private val disposeState: MutableState<Boolean>,
) : DisposableEffectResult {

    override fun dispose() {
        disposeState.value = true
    }
}

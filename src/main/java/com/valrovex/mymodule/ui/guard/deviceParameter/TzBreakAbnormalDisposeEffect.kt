/*
 * Disposable-effect body that ignores its scope and returns a result which, on disposal, sets the
 * shared state to true for the dismiss watcher.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class TzBreakAbnormalDisposeEffect(
    private val disposeState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return TzBreakAbnormalDisposeResult(disposeState)
    }
}

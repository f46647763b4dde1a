/*
 * Builds a new DisposeCallbackResult around the shared flag on each call, so that disposing the
 * effect sets the flag to true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class GuardDisposeEffect(
    private val disposeState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffect: DisposableEffectScope): DisposableEffectResult {
        // The result keeps the same MutableState that DisposedStateReader reads.
        return DisposeCallbackResult(disposeState)
    }
}

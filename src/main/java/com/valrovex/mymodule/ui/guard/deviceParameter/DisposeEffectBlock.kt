/*
 * Compose disposable-effect body that, on leaving composition, sets the shared dispose flag to
 * true so other holders of that state react.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class DisposeEffectBlock(private val disposeState: MutableState<Boolean>)
    : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose {
            disposeState.value = true
        }
    }
}

/*
 * Builds a disposable-effect body whose cleanup marks the shared state as disposed.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal data class DisposableEffectLambda(val dispose: MutableState<Boolean>) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p0: DisposableEffectScope): DisposableEffectResult {
        // Nothing runs on entry; the flag becomes true only when the effect leaves composition.
        return p0.onDispose { dispose.value = true }
    }
}

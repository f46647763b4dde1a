package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class DisposeEffectLambda(
    private val disposed: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return scope.onDispose {
            // This is never reset here, so any sheet watching the flag closes once it turns true.
            disposed.value = true
        }
    }
}

/*
 * Effect body for DisposableEffect. It does no setup and returns an OnDisposeResult, so leaving
 * composition sets disposed to true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class DisposableEffectBlock(
    private val disposed: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return OnDisposeResult(disposed)
    }
}

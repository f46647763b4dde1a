/*
 * Effect block for Compose DisposableEffect that does no setup work and returns OnDisposeResult,
 * so disposal flips the shared flag to true.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class DisposeEffectBlock(
    private val disposeState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return OnDisposeResult(disposeState)
    }

}

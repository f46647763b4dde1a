package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class MattressBindConfigFragmentContent311(
    private val disposeDelegate: MutableState<Boolean>
): (DisposableEffectScope) -> DisposableEffectResult{
    /**
     * Provides a disposable Compose effect whose onDispose sets the screen's disposed state to true.
     *
     * @param _disposableEffectScope The effect scope provided by Compose (unused).
     * @return A DisposableEffectResult whose onDispose marks the screen as disposed by setting the underlying state to true.
     */
    override fun invoke(_disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        // Each effect run gets its own result, but all write the same disposeDelegate, so the flag
        // reflects the latest disposal.
        return MattressBindConfigMarkDisposedOnDispose(disposeDelegate)
    }
}

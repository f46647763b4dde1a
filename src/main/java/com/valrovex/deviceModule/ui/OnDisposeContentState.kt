/*
 * Serves as a DisposableEffect result that sets the given Boolean state to true on dispose,
 * letting readers such as ContentDisposeSupplier detect it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class OnDisposeContentState(
    private val disposeDelegate: MutableState<Boolean>
) : DisposableEffectResult {
    /**
     * Disposes the effect.
     */
    override fun dispose() {
        disposeDelegate.value = true
    }
}

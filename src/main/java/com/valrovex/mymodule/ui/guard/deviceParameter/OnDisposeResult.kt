/*
 * Disposal callback that sets the shared disposed flag to true, which collectDisposeState reacts
 * to by dismissing the modal.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class OnDisposeResult(
    private val disposed: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        disposed.value = true
    }
}

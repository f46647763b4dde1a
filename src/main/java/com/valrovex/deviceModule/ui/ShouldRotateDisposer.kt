/*
 * Disposable effect result whose dispose sets the shared rotate flag to false, stopping rotation
 * once the effect is disposed.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class ShouldRotateDisposer(
    private val shouldRotateDelegate: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        shouldRotateDelegate.value = false
    }
}

/*
 * Records disposal by setting the shared Boolean state to true when the disposable effect is
 * disposed.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * 设置 dispose
 */
private class DisposeEffectResult(
    private val disposeDelegate: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        disposeDelegate.value = true
    }
}

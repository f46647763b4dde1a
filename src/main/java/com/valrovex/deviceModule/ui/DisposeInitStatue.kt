/*
 * Implements a Compose disposable-effect result that sets the given flag to true when the effect
 * is disposed.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class DisposeInitStatue(private val isInitStatue: MutableState<Boolean>) :
    DisposableEffectResult {
    override fun dispose() {
        isInitStatue.value = true
    }
}

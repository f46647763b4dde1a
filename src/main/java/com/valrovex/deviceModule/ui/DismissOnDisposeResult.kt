/*
 * On disposal, sets the shared disposed flag to true, which the dismiss effects watch to close
 * their modal.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class DismissOnDisposeResult(private val disposed: MutableState<Boolean>) :
    DisposableEffectResult {
    override fun dispose() {
        disposed.value = true
    }
}

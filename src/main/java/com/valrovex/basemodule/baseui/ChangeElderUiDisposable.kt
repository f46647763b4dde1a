/*
 * A DisposableEffect result that sets the given state to true when the effect is disposed.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ChangeElderUiDisposable(
    private val disposeState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

/*
 * A dispose result that only ever sets the shared flag to true; nothing here sets it back to
 * false.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class OnDisposeEffect(
    private val disposeState: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

/*
 * Disposal handle that sets the given flag to true; dialog content watching that same flag then
 * closes its modal.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class ElderCardDisposeEffect(private var disposeDelegate: MutableState<Boolean>) :
    DisposableEffectResult {
    override fun dispose() {
        disposeDelegate.value = true
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal fun disposeEffect(disposeState: MutableState<Boolean>): DisposableEffectScope.() -> DisposableEffectResult {
    return {
        // Nothing runs on entry; the flag turns true only when the effect leaves composition.
        val observer = object : DisposableEffectResult {
            override fun dispose() {
                disposeState.value = true
            }
        }
        observer
    }
}

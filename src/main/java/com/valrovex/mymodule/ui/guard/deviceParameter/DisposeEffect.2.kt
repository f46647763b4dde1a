package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class DisposeEffect(private val disposeDelegate: MutableState<Boolean>) :
    (DisposableEffectScope) -> DisposableEffectResult by({ _: DisposableEffectScope ->
        object : DisposableEffectResult {
            override fun dispose() {
                // Only ever sets the flag to true; nothing here resets it to false.
                disposeDelegate.value = true
            }
        }
    })

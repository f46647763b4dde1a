package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// Marks the dispose state as true when the effect leaves the composition.
class DisposeOnLeave(private val disposeDelegate: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        // The flag is only ever set to true here. Nothing in this class resets it.
        disposeDelegate.value = true
    }
}

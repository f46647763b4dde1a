package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

// Flags the state as disposed once the effect leaves the composition.
internal class DisposeCallbackResult(
    private val disposeState: MutableState<Boolean>
) : DisposableEffectResult {
    /**
     * This only ever writes true; nothing in this class clears the flag.
     */
    override fun dispose() {
        disposeState.value = true
    }
}

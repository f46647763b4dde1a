package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class MattressBindConfigMarkDisposedOnDispose(
    private val disposeDelegate: MutableState<Boolean>
): DisposableEffectResult {
    /**
     * Sets the associated state indicating the composable has been disposed.
     */
    override fun dispose() {
        // Only ever set to true here; the disposed check in this screen reads this state.
        disposeDelegate.value = true
    }
}

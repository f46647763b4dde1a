/*
 * Marks the flag true when its DisposableEffect is disposed, so an observer such as
 * DisposeStateFlowEffect can react.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class DisposeResult(private val disposeState: MutableState<Boolean>) :
    DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

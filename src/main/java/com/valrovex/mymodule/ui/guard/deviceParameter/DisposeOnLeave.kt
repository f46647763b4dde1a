/*
 * Compose calls dispose() when the effect leaves composition or restarts, and that sets the shared
 * flag to true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * DisposableEffect回调：销毁时设置销毁状态
 */
internal class DisposeOnLeave(
    private val disposeState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

/*
 * Sets a shared Boolean state to true when its DisposableEffect leaves composition, which can
 * signal a watcher such as the dispose flag ShareAppModal reads.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class OnDisposeEffectResult(
    private val disposeDelegate: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        disposeDelegate.value = true
    }
}

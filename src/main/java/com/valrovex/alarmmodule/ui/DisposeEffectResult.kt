/*
 * Marks disposeDelegate true on disposal, which LocationTipDialogAction watches to close its open
 * dialog.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class DisposeEffectResult(private val disposeDelegate: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        disposeDelegate.value = true
    }
}

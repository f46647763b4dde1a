/*
 * Disposal result that marks the shared state true; it never resets it to false.
 */
package com.valrovex.mymodule.ui.setting.thirdunbind

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class OnDisposeResult(
    private val disposeState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }

}

/*
 * Compose dispose result that sets the shared MutableState flag to true when its effect leaves
 * composition.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class BloodPressureDisposeEffect(
    private val disposeState: MutableState<Boolean>
) : DisposableEffectResult {

    override fun dispose() {
        disposeState.value = true
    }

}

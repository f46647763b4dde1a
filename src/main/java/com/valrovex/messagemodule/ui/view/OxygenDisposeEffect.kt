/*
 * On DisposableEffect cleanup, sets the shared disposed flag to true, which OxygenDismissEffect
 * watches to close the modal.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class OxygenDisposeEffect(private val disposed: MutableState<Boolean>) : DisposableEffectResult {

    override fun dispose() {
        disposed.value = true
    }
}

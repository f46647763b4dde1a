/*
 * When Compose disposes the effect, this sets the shared flag to true, and nothing here ever
 * resets it to false.
 */
package com.valrovex.mymodule.ui.setting

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class DisposeEffectResult(

    private val disposeDelegate: MutableState<Boolean>

) : DisposableEffectResult {

    override fun dispose() {

        disposeDelegate.value = true

    }

}

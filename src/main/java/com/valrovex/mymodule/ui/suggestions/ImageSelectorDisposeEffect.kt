/*
 * When the effect is disposed, it sets the shared disposeState flag to true so that code observing
 * it can react.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

private class ImageSelectorDisposeEffect(private val disposeState: MutableState<Boolean>) :
    DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

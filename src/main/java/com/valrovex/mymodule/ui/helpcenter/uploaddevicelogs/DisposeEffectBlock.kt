/*
 * Serves as both the DisposableEffect block and its result: invoking it returns the same object,
 * and disposal sets the shared flag to true so anything observing it can react.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class DisposeEffectBlock(private val disposeState: MutableState<Boolean>) : DisposableEffectResult,
    (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = this

    override fun dispose() {
        disposeState.value = true
    }
}

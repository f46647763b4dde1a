/*
 * Supplies a DisposableEffect body that does nothing on entry and, on disposal, sets the shared
 * flag to true.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class DisposeEffectLambda(
    private val disposeDelegate: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {

        return object : DisposableEffectResult {

            override fun dispose() {
                // The flag is never reset to false here, so once the effect is disposed it stays
                // true.
                disposeDelegate.value = true
            }
        }
    }
}

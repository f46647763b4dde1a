/*
 * Supplies the body of a DisposableEffect. Each time the effect starts, it returns a
 * DisposeOnLeave built over the shared Boolean state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

// DisposableEffect block that returns a result setting the dispose state.
internal class DisposableEffectFactory(
    private val disposeDelegate: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    /**
     * The effect scope is ignored, and every call creates a new result object.
     */
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        return DisposeOnLeave(disposeDelegate)
    }
}

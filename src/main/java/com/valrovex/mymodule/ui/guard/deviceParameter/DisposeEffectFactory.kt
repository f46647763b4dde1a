/*
 * Serves as a DisposableEffect body that returns a DisposeOnLeave tied to the shared flag, so
 * leaving composition sets that flag.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * DisposableEffect：创建DisposeOnLeave实例
 */
internal class DisposeEffectFactory(
    private val disposeState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Each time the effect starts, a new result object is built.
        return DisposeOnLeave(disposeState)
    }
}

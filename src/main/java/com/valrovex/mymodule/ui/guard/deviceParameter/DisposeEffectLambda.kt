/*
 * Serves as the body of a DisposableEffect: each call returns an OnDisposeEffect bound to the same
 * state, which sets it to true when the effect leaves composition or restarts.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

/**
 * 组件销毁时自动设置状态为已销毁
 */
internal class DisposeEffectLambda(
    private val disposeState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult =
        OnDisposeEffect(
            disposeState = disposeState,
        )
}

/*
 * Supplies a DisposableEffect body: it ignores the scope and returns an ElderInfoDisposeEffect
 * sharing the flag, which sets it true when the effect is disposed.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

internal class ElderInfoDisposeEffectFactory(
    private val disposeState: MutableState<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        ElderInfoDisposeEffect(disposeState)
}

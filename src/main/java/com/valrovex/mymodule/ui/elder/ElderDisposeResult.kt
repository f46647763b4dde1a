/*
 * DisposableEffect result that sets disposeState to true on disposal, which dismissWhenDisposed
 * turns into a modal dismiss.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * remember has no keys, so the first disposeState is kept for the life of the composition.
 */
@Composable
internal fun rememberElderDisposeResult(
    disposeState: MutableState<Boolean>,
) = remember {
    ElderDisposeResult(disposeState)
}

@Immutable
internal class ElderDisposeResult(
    private val disposeState: MutableState<Boolean>,
) : DisposableEffectResult {
    override fun dispose() {
        disposeState.value = true
    }
}

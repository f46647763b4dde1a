package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

/**
 * Returned from DisposableEffect, whose dispose runs when the effect leaves composition or
 * restarts.
 */
class ElderInfoDisposeEffect(
    private val disposeState: MutableState<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        // Marks the screen as disposed so that open sheets close themselves
        disposeState.value = true
    }
}

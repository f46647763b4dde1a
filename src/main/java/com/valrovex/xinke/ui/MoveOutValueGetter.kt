/*
 * Returns the moveOut state's current value on every call, so callers see its latest write.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

internal class MoveOutValueGetter(
    private val moveOut: MutableState<Boolean>,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return moveOut.value
    }
}

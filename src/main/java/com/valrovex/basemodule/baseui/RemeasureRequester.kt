/*
 * Callback that requests a new measure pass and marks the inline constraint set as known dirty.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class RemeasureRequester(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // Toggling changes the value on every call, so the measure policy that reads it is always
        // invalidated.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }

}

/*
 * Requests a new measure pass: flipping the boolean changes its value on every call, so the
 * measure policy's read sees a change, and knownDirty marks the inline constraint set as changed.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ChangeElderRemeasureAction(state: MutableState<Boolean>, inlineDsl: ConstraintSetForInlineDsl) :
    Function0<Unit> {
    private val remeasureRequesterState: MutableState<Boolean> = state
    private val constraintSetForInlineDsl: ConstraintSetForInlineDsl = inlineDsl

    override operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSetForInlineDsl.knownDirty = true
    }
}

/*
 * Forces a new measure pass: flipping the boolean invalidates any reader such as the measure
 * policy, and marking the constraint set dirty makes constraints recompute.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasure(private val remeasureRequesterState: MutableState<Boolean>, private val constraintSet: ConstraintSetForInlineDsl) : Function0<Unit> {
    override fun invoke() {
        this.remeasureRequesterState.value = !this.remeasureRequesterState.value
        this.constraintSet.setKnownDirty(true)
    }
}

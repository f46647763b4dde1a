/*
 * Requests a new measure by flipping a state that the measure policy reads and by marking the
 * constraint set dirty.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ServiceMesContentConstraintLayout3(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
): ()->Unit {
    override fun invoke() {
        // Toggling gives the state a new value, which invalidates any measure pass that read it.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraints as changed so that they are applied again on the next measure.
        constraintSet.knownDirty = true
    }
}

/*
 * Forces a re-measure by flipping the flag that FixedEquipmentMeasurePolicy reads, and marks the
 * constraint set dirty so it is rebuilt.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class FixedEquipmentRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}

/*
 * Callback that forces a new layout pass. It flips the boolean that the measure policy reads, then
 * marks the inline constraint set dirty for the next measure.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private data class ConstraintLayoutRemeasure(
    private val remeasureRequester: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {

    override fun invoke() {
        val remeasureRequester = this.remeasureRequester
        // Negating the value, rather than assigning true, guarantees it changes on every call.
        remeasureRequester.value = remeasureRequester.value.not()
        this.constraintSet.setKnownDirty(true)
    }
}

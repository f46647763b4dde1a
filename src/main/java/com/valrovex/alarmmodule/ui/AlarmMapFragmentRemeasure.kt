/*
 * Requests a new layout pass: it flips a boolean that the measure policy reads, and it marks the
 * constraint set dirty.
 */
package com.valrovex.alarmmodule.ui

public class AlarmMapFragmentRemeasure(
    private val remeasureRequesterState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val constraintSet: androidx.constraintlayout.compose.ConstraintSetForInlineDsl,
) : () -> Unit {
    override operator fun invoke(): Unit {
        val state = remeasureRequesterState
        state.value = state.value.not()
        constraintSet.knownDirty = true
    }
}

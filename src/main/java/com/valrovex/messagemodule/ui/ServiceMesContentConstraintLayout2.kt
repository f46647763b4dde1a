/*
 * Measures the ConstraintLayout children. It reads the content tracker and the remeasure requester
 * so that changes to either trigger measuring again. The measurer computes the size from the
 * constraint set, and ServiceMesContentConstraintLayout2Placement places the children.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class ServiceMesContentConstraintLayout2(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy{
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read only so that this measure pass depends on the content tracker state.
        contentTracker.value
        // Solves the constraint set against the incoming constraints and layout direction, then
        // returns the size the layout takes.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        remeasureRequesterState.value // Read state value only to signal that it's used during
        // measuring.

        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = ServiceMesContentConstraintLayout2Placement(measurer, measurables)
        )
    }

}

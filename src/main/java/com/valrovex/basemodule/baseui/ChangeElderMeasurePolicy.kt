/*
 * Measures the constraint-based row. The measure step reads the content tracker and asks the
 * measurer to solve the inline constraint set at the given optimization level. It then reads the
 * remeasure flag and returns a layout of the solved size, handing placement to
 * ChangeElderPlacementAction.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ChangeElderMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    measurer: Measurer,
    constraintSetForInlineDsl: ConstraintSetForInlineDsl,
    opti: Int,
    remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    private val measurer: Measurer = measurer
    private val constraintSetForInlineDsl: ConstraintSetForInlineDsl = constraintSetForInlineDsl
    private val optimizationLevel: Int = opti

    private val remeasureRequesterState: MutableState<Boolean> = remeasureRequesterState

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that content changes trigger a remeasure
        contentTracker.value
        // Solves the constraints against the incoming bounds and layout direction; the returned
        // size becomes the layout's width and height.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSetForInlineDsl,
            measurables,
            optimizationLevel
        )
        // Read so that remeasure requests are observed
        remeasureRequesterState.value

        // Placement reuses the same measurer and measurables, relying on the solution computed
        // just above.
        return layout(size.width, size.height, placementBlock = ChangeElderPlacementAction(measurer, measurables))
    }
}

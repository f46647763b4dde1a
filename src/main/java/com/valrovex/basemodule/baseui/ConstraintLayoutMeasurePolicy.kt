/*
 * Measure policy that hands sizing and placement to a Measurer working from an inline-DSL
 * constraint set. It re-runs when either of two observed states changes.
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

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read the state so that content changes trigger a new measure pass
        contentTracker.value
        // performMeasure solves the constraints for the incoming constraints and layout direction.
        // The returned root widget's width and height become this layout's size.
        var constraintWidget = measurer.performMeasure(
            constraints, layoutDirection, constraintSet, measurables, optimizationLevel
        )

        // Read the state so that remeasure requests trigger a new measure pass
        remeasureRequesterState.value;
        return layout(constraintWidget.width, constraintWidget.height) {
            // Placement happens inside the layout block and uses the positions computed by the
            // preceding performMeasure call.
            with(measurer) { performLayout(measurables) }
        }
    }

}

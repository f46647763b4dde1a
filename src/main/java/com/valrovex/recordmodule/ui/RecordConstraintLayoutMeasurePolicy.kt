/*
 * Measures the children by passing the constraints, layout direction and constraint set to a
 * Measurer, then places them through that same Measurer.
 */
package com.valrovex.recordmodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class RecordConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // This value is only read, so that the measure pass observes the tracker the content
        // writes on each composition.
        contentTracker.value
        val layoutSize =
            measurer.performMeasure(
                constraints, layoutDirection, constraintSet, measurables, optimizationLevel
            )
        remeasureRequesterState.value // register for observation
        return layout(layoutSize.width, layoutSize.height) {
            // performLayout relies on the results of the performMeasure call above, so it must run
            // after it.
            with(measurer) { performLayout(measurables) }
        }
    }
}

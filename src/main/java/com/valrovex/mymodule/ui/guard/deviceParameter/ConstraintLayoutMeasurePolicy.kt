/*
 * Measures the card's children through the constraintlayout Measurer, using the given constraint
 * set and optimization level, and then places them with the same measurer. It reads both the
 * content tracker written by ConstrainedCardContent and the flag toggled by RemeasureRequest, so a
 * change to either state can trigger a new measurement.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

// MeasurePolicy of the ConstraintLayout inside DefinedCard.
class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading the states subscribes this measurement to content and remeasure requests
        contentTracker.value
        // performMeasure solves the constraint set for these measurables within the incoming
        // constraints and returns the resulting layout size.
        val layoutSize =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        // This read subscribes the measurement to the flag, so each toggle from RemeasureRequest
        // causes another measure pass.
        remeasureRequesterState.value
        return layout(layoutSize.width, layoutSize.height) {
            // performLayout places the children using the result of the performMeasure call above,
            // so the two calls must stay in this order.
            with(measurer) { performLayout(measurables) }
        }
    }
}

/*
 * Measure policy that hands measuring and placement to a constraint-layout Measurer. Each pass
 * reads the content tracker, measures the children against the constraint set at the given
 * optimization level, reads the remeasure-requester state, then reports the computed size and
 * places the children through the same measurer.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class OtherPersonViewMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading contentTracker here ties this measurement to that state, so a change to it
        // triggers a remeasure; the value itself is unused.
        @Suppress("UNUSED_EXPRESSION")
        contentTracker.value
        // The cast throws ClassCastException unless constraintSet is also a ConstraintSet.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet as ConstraintSet,
            measurables,
            optimizationLevel
        )

        // Reading the state subscribes this measurement to its changes
        remeasureRequesterState.value
        // performLayout runs in the placement block and relies on the measurer's state from the
        // performMeasure call above.
        return layout(size.width, size.height) { with(measurer) { performLayout(measurables) } }
    }
}

/*
 * Measure policy for a ConstraintLayout. The Measurer solves the constraint set against the
 * incoming constraints and gives the layout size. The returned layout then places each measurable
 * through the same Measurer.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

private class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Any>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Any>
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading this state inside measure makes Compose remeasure the layout whenever the
        // content tracker changes.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints, layoutDirection, constraintSet,
            measurables, optimizationLevel
        )
        // Like the tracker read above, a later write to this state triggers another measure pass.
        remeasureRequesterState.value // request remeasuring
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}

/*
 * Measures and places children through a constraint-layout Measurer. performMeasure computes the
 * size for the incoming constraints and layout direction, then the placement block calls
 * performLayout to position every measurable. Both state reads happen inside measure, so a change
 * to either state makes Compose run this pass again.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ElderListItemConstraintMeasurePolicy(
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
        // Read the state so that content changes trigger a remeasure.
        contentTracker.value
        val (width, height) = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Read the state so that remeasure requests are observed.
        remeasureRequesterState.value
        // Placement uses the positions solved by performMeasure, so performLayout must follow it,
        // inside layout's placement block.
        return layout(width, height) {
            with(measurer) {
                performLayout(measurables)
            }
        }
    }
}

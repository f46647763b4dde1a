/*
 * Measures and places the ConstraintLayout children through a Measurer. It first reads the content
 * tracker so that content writes trigger a new measure. It then solves the constraint set for the
 * incoming constraints to get a size. It also reads the remeasure flag that
 * BindTz6DeviceTwoRemeasure toggles, so toggling it requests another pass. Children are placed in
 * the layout block.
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

class BindTz6DeviceTwoMeasurePolicy(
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
        // Read so that content changes trigger a new measure pass
        contentTracker.value
        // performMeasure solves the inline constraint set against the measurables at the given
        // optimization level and returns the layout's width and height.
        val layoutSize =
            measurer.performMeasure(
                constraints = constraints,
                layoutDirection = layoutDirection,
                constraintSet = constraintSet,
                measurables = measurables,
                optimizationLevel = optimizationLevel
            )
        // Read a dummy state value to ask composition for another measure pass if needed
        remeasureRequesterState.value
        // performLayout runs in the placement phase and uses the results of the performMeasure
        // call above on the same measurables, so it must come after it.
        return layout(layoutSize.width, layoutSize.height) {
            with(measurer) { performLayout(measurables) }
        }
    }
}

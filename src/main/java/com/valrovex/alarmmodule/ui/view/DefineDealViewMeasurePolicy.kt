/*
 * Measures the layout's children through the shared Measurer and reports the size it computes. It
 * reads contentTracker before measuring and remeasureRequesterState after performMeasure, so the
 * measurement depends on both states and a change to either leads to a new measure pass. The
 * measurables are then passed to DefineDealViewPlacementBlock, which places them with the same
 * measurer that just measured them.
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

class DefineDealViewMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measureScope: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measurement to their changes
        contentTracker.value
        val layoutWidth: Int
        val layoutHeight: Int
        with(measurer) {
            // performMeasure solves the constraint set against the incoming constraints and layout
            // direction, then returns the resulting size.
            val size = performMeasure(
                constraints, layoutDirection, constraintSet,
                measureScope, optimizationLevel
            )
            remeasureRequesterState.value
            layoutWidth = size.width
            layoutHeight = size.height
        }
        // Placement is deferred to the block, so it runs in the placement pass after this size has
        // been reported.
        return layout(layoutWidth, layoutHeight, placementBlock = DefineDealViewPlacementBlock(measurer, measureScope))
    }
}

/*
 * Measure policy for the indicator's ConstraintLayout. It passes sizing of the children to the
 * Measurer, together with the inline constraint set and the given optimization level. It then
 * reports the resulting size. Placement is left to a PlacementLambda holding the same measurer and
 * measurable list, so the positions come from the solve done in this pass.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class PairAndBlueScanFragmentMeasurePolicy(
    private val `$contentTracker`: MutableState<Unit>,
    private val `$measurer`: Measurer,
    private val `$constraintSet`: ConstraintSetForInlineDsl,
    private val `$optimizationLevel`: Int,
    private val `$remeasureRequesterState`: MutableState<Boolean>
) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the states subscribes this measure pass to content and remeasure requests
        `$contentTracker`.value
        // performMeasure solves the constraints against the incoming Constraints and returns the
        // overall size, which becomes this layout's width and height.
        val intSize: IntSize = `$measurer`.performMeasure(
            constraints, layoutDirection,
            `$constraintSet`,
            measurables,
            `$optimizationLevel`
        )
        `$remeasureRequesterState`.value
        return layout(
            width = intSize.width,
            height = intSize.height,
            placementBlock = PairAndBlueScanFragmentPlacementLambda(`$measurer`, measurables)
        )
    }
}

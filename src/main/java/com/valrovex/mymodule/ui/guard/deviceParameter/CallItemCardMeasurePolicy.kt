/*
 * Measures the card's children with the ConstraintLayout Measurer and its inline-DSL constraint
 * set. It then places them through PerformLayoutBlock. It reads contentTracker before solving and
 * remeasureRequesterState after solving. Because of these reads, a change to either state asks for
 * a new measurement.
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

class CallItemCardMeasurePolicy(
    private val contentTracker: MutableState<Unit?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Unit?>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading the states makes this measurement observe their changes.
        contentTracker.value
        val output =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // This read lets an outside write to this state force a remeasure even when the content is
        // unchanged.
        remeasureRequesterState.value
        // The container takes the size the solver computed. Placement reuses the same measurer and
        // measurables.
        return layout(output.width, output.height, placementBlock = PerformLayoutBlock(measurer, measurables))
    }
}

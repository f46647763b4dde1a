/*
 * Measure policy for the device row. Reading contentTracker and remeasureRequesterState subscribes
 * measurement to both, so a content change or a toggle by FixedEquipmentRemeasureAction causes a
 * re-measure. The measurer computes the size from the incoming constraints, layout direction,
 * constraint set and optimization level. It then places the children in the layout block.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class FixedEquipmentMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val measureScope=this
        contentTracker.value // Compute the tracking value so we get notified when it changes
        val layoutSize =
            measurer.performMeasure(
                constraints,
                measureScope.layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        // This value is read only to subscribe to it. Each toggle by FixedEquipmentRemeasureAction
        // invalidates this measurement.
        remeasureRequesterState.value
        return measureScope.layout(layoutSize.width, layoutSize.height) {
            // performLayout places the measurables using results from performMeasure, so it must
            // run after the measure call above.
            with(measurer) { performLayout(measurables) }
        }
    }
}

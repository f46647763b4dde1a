/*
 * Measures the layout's children through the shared Measurer and hands placement to
 * ConstraintLayoutPlacement. Because it reads two states, a content change or a toggle from
 * ConstraintLayoutRemeasure reruns this measure pass.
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

class ConstraintLayoutMeasurePolicy(private val contentTracker: MutableState<Unit>, private val measurer: Measurer, private val constraintSet: ConstraintSetForInlineDsl, private val optimizationLevel: Int, private val remeasureRequesterState: MutableState<Boolean>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // State reads subscribe this measurement to content and remeasure changes
        contentTracker.value
        // The measurer solves the constraint set against the incoming constraints and direction,
        // returning the total size and keeping child positions for the placement step.
        val layoutSize = measurer.performMeasure(constraints, this@measure.layoutDirection, constraintSet, measurables, optimizationLevel)
        remeasureRequesterState.value
        // Placement is deferred to the same measurer, so it must follow this performMeasure call.
        return this@measure.layout(layoutSize.width, layoutSize.height, placementBlock = ConstraintLayoutPlacement(measurer, measurables))
    }
}

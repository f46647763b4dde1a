/*
 * Measures the picker through the ConstraintLayout Measurer and hands placement to
 * WheelPickerPlacement with the same measurables. Measure reads both contentTracker and
 * remeasureRequesterState. Because of that, a write from content composition or from
 * WheelPickerRemeasureRequest invalidates this measure pass.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class WheelPickerMeasurePolicy(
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
        // Read to subscribe this measure pass to content recomposition
        contentTracker.value
        // Solves the constraint set against the incoming constraints. The returned size becomes
        // the layout size, and the solved positions are what the placement block applies
        // afterwards.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        // Read to subscribe this measure pass to remeasure requests
        remeasureRequesterState.value
        return layout(size.width, size.height, placementBlock = WheelPickerPlacement(measurer, measurables))
    }
}

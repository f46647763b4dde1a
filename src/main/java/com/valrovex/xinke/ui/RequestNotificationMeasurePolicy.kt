/*
 * Measure policy that delegates sizing to the shared Measurer, using the inline constraint set and
 * the optimization level. It then lays out at the returned size and hands placement to
 * RequestNotificationPlacement with the same Measurer and measurables. Because it reads
 * contentTracker and remeasureRequesterState, a change to either state triggers a new measure;
 * RequestNotificationRemeasure is what flips the latter.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

class RequestNotificationMeasurePolicy(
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
    // State reads subscribe this measurement to content changes and remeasure requests
    contentTracker.value
    val size = measurer.performMeasure(constraints, layoutDirection, constraintSet,
        measurables, optimizationLevel)
    remeasureRequesterState.value
    // Placement reuses the same measurer, so the positions computed in performMeasure are applied
    // to these measurables.
    return layout(size.width, size.height,
        placementBlock = RequestNotificationPlacement(measurer, measurables))
  }
}

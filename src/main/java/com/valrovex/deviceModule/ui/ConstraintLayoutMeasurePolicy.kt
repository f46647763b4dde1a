/*
 * Measures and places the constraint layout's children by handing both steps to the shared
 * Measurer, together with the inline constraint set and optimization level. It reads the content
 * tracker and the remeasure flag, so writes to either state make the measure pass run again.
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

private data class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Boolean>,
) : MeasurePolicy {

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // This read exists only to subscribe measurement to the tracker that the content lambda
        // writes.
        contentTracker.value
        val size: IntSize =
            measurer.performMeasure(
                constraints,
                this.layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // Toggling this flag in ConstraintLayoutRemeasure reruns this measure because it is read
        // here.
        remeasureRequester.value
        // The size comes from performMeasure, and placement reuses the same measurables, so
        // measuring must finish before performLayout runs.
        return this.layout(size.width, size.height) { with(measurer) { performLayout(measurables) } }
    }
}

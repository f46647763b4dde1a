/*
 * Measure policy for a ConstraintLayout that delegates all work to the shared Measurer. On each
 * pass it measures the children against the inline constraint set, then places them within the
 * size it gets back. It shares remeasureRequesterState with RemindItemCardRemeasureRequest, so
 * each toggle there invalidates this measurement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class RemindItemCardMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Reading the states makes measurement observe content and remeasure requests.
        contentTracker.value
        // The constraint set is solved against the incoming constraints with the given
        // optimization level, and the resulting size becomes the layout size.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        remeasureRequesterState.value
        // Placement uses the same Measurer, so performLayout places the children by the solution
        // from the performMeasure call just above.
        return layout(size.width, size.height) { with(measurer) { performLayout(measurables) } }
    }
}

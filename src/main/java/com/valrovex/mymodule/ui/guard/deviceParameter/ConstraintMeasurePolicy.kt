// ConstraintLayout keeps these APIs internal for its inline functions.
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

/**
 * Creates a MeasurePolicy that asks the Measurer to solve the inline-DSL constraint set for the
 * incoming constraints, layout direction and optimization level. It then reports the resulting
 * size and hands placement to PerformLayoutAction.
 */
private inline fun ConstraintMeasurePolicy(
    contentTracker: MutableState<Unit>,
    measurer: Measurer,
    constraintSet: ConstraintSetForInlineDsl,
    optimizationLevel: Int,
    remeasureRequesterState: MutableState<Boolean>
) = object : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Reading the state here, with the value discarded, subscribes this measure pass to it, so
        // each write made while content composes triggers a remeasure.
        contentTracker.value
        val size = with(measurer) {
            performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel
            )
        }
        // The same subscription applies here: flipping this flag, as ToggleRemeasureAction does,
        // forces measure to run again.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = PerformLayoutAction(measurer, measurables)
        )
    }
}

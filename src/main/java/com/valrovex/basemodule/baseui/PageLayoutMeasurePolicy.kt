/*
 * Measures a constraint layout: the measurer solves the inline constraint set against the incoming
 * constraints and children, and the solved size becomes this layout's size. Placement is handed to
 * PageLayoutPlacement. The two state reads make this policy observe both MutableStates, so writing
 * either one triggers another measure.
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

class PageLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Read so that content changes trigger a new measurement.
        contentTracker.value
        val layoutSize = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel,
        )
        // Read so that remeasure requests trigger a new measurement.
        remeasureRequesterState.value
        // Placement runs after this returns and relies on the positions that performMeasure stored
        // in the shared measurer, so both must use the same measurer and measurables.
        return layout(
            layoutSize.width,
            layoutSize.height,
            placementBlock = PageLayoutPlacement(measurer, measurables),
        )
    }
}

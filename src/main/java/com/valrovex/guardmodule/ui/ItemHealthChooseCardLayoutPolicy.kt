/*
 * Measures the health-card ConstraintLayout by handing the incoming constraints, layout direction,
 * constraint set and optimization level to the Measurer, then reports the resulting size. It reads
 * two states so that Compose reruns measurement when either one changes: contentTracker, written
 * on each content pass, and remeasureRequesterState, flipped by ItemHealthChooseCardRemeasure.
 * Placement is deferred to ItemHealthChooseCardLayoutPlacement, which receives the same measurer
 * and measurables.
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

internal class ItemHealthChooseCardLayoutPolicy(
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
        // Reading the state ties measuring to content recomposition.
        contentTracker.value
        // The Measurer's returned width and height become this layout's size.
        val size = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Reading the state lets remeasure requests trigger a new pass.
        remeasureRequesterState.value
        return layout(
            size.width,
            size.height,
            placementBlock = ItemHealthChooseCardLayoutPlacement(measurer, measurables)
        )
    }
}

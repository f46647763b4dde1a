/*
 * Implements the measure policy for a constraint layout. It subscribes measurement to two snapshot
 * states, delegates sizing of every child to the Measurer with the inline constraint set, and then
 * reports the size. It hands placement to ServiceSectionPlacement, which must share the same
 * Measurer.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

/**
 * 在 measure 阶段读取 [contentTracker] 与 [remeasureRequesterState]，
 * 使它们变化时触发重新测量；实际测量交给 [measurer]。
 */
internal class ServiceSectionMeasurePolicy(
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
        contentTracker.value
        // performMeasure fills the Measurer's internal results, which performLayout reads later
        // during placement. Only the width and height are taken from the returned result here.
        val layoutResult = measurer.performMeasure(
            constraints = constraints,
            layoutDirection = layoutDirection,
            constraintSet = constraintSet,
            measurables = measurables,
            optimizationLevel = optimizationLevel,
        )
        remeasureRequesterState.value
        // The placement block captures this same measurables list, so placement positions exactly
        // the children measured in this pass.
        return layout(
            width = layoutResult.width,
            height = layoutResult.height,
            placementBlock = ServiceSectionPlacement(measurer, measurables),
        )
    }
}

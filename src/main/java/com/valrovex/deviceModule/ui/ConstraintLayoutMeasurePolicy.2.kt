/*
 * Measure policy for the inline ConstraintLayout. Each pass measures the children against the
 * given ConstraintSetForInlineDsl with the measurer, sizes the layout to the result and hands
 * placement to ConstraintLayoutPlacementBlock, which shares the same measurer.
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

class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<Boolean>
) : MeasurePolicy {

    /**
     * Both state reads in this method record dependencies. A write to contentTracker from the
     * content, or a toggle of remeasureRequesterState, re-runs this measure even though the values
     * read are unused.
     */
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // 获取contentTracker的值（以触发读取）
        val temp1 = contentTracker.value

        // The measurer keeps the positions it computes here, and the placement block later reads
        // them.
        val measuredResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )

        // 获取remeasureRequesterState的值
        val temp2 = remeasureRequesterState.value

        return layout(
            width = measuredResult.width,
            height = measuredResult.height,
            placementBlock = ConstraintLayoutPlacementBlock(measurer, measurables)
        )
    }
}

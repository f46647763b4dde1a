/*
 * Placement step for the layout returned by the measure policy. It places each measurable where
 * the shared measurer put it during the preceding performMeasure, so it must run after that
 * measure.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutPlacementBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {

    public override operator fun invoke(placementScope: Placeable.PlacementScope): Unit {
        // 按测量结果摆放子元素
        with(measurer) {
            placementScope.performLayout(measurables)
        }

        return
    }
}

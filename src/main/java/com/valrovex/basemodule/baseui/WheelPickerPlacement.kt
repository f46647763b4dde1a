/*
 * Places children at the positions the Measurer solved in the preceding performMeasure, so it
 * needs the same measurables list that was measured.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class WheelPickerPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}

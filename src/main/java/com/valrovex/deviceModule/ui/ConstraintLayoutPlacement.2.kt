/*
 * Placement block given to layout by the measure policy; it asks the Measurer to place the
 * measurables using positions stored by the preceding measure pass.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutPlacement(private val measurer: Measurer, private val measurables: List<Measurable>) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(this.measurer) {
            placementScope.performLayout(this@ConstraintLayoutPlacement.measurables)
        }
    }
}

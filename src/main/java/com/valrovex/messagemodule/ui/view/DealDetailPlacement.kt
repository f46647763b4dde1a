/*
 * Serves as the placement block for a layout, placing the given children through the measurer's
 * performLayout inside the placement scope.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class DealDetailPlacement(
    val measurer: Measurer,
    val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) { with(measurer) { scope.performLayout(measurables) } }
}

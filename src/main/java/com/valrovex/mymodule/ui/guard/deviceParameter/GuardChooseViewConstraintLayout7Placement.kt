/*
 * Wraps a Measurer and its measurables as a placement lambda, to be run in layout's placement
 * block after measuring.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/** Places the [measurables] using the layout computed by [measurer]. */
private class GuardChooseViewConstraintLayout7Placement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            // Positions every measurable from the measurer's computed layout.
            scope.performLayout(measurables)
        }
    }
}

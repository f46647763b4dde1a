/*
 * Wraps a Measurer and a list of measurables as a placement lambda; each invoke has the measurer
 * lay them out in the given placement scope.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintPlacementLambda(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}

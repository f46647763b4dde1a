/*
 * Wraps a Measurer and its measurables as a placement function, so a layout can place its children
 * later by calling this object.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ConstraintLayoutPlacement(
 private val measurer :Measurer,
 private val measurables: List<Measurable>,
):(Placeable.PlacementScope)->Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
         // performLayout is a PlacementScope extension declared inside Measurer, so the Measurer
         // must be the receiver.
         with(measurer) { scope.performLayout(measurables) }
    }
}

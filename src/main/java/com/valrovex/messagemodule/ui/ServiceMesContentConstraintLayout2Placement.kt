/*
 * Places the children using the positions the same measurer worked out during measuring.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ServiceMesContentConstraintLayout2Placement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope){
        // Must run after performMeasure on the same measurables, because the placement uses that
        // pass's results.
        with(measurer) { scope.performLayout(measurables) }
    }
}

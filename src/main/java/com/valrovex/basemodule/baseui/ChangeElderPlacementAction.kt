/*
 * Placement block that lets the measurer position each measurable from the solution of its last
 * performMeasure call, so it must run after those same measurables were measured.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

internal class ChangeElderPlacementAction(measurer: Measurer, list: List<Measurable>) :
    Function1<Placeable.PlacementScope, Unit> {
    private val measurer: Measurer = measurer
    private val measurables: List<Measurable> = list

    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}

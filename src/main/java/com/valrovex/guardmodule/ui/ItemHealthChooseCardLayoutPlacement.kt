/*
 * Handles the placement step: invoked in a placement scope, it has the stored Measurer perform
 * layout on the same measurables that were passed to measurement.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ItemHealthChooseCardLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}

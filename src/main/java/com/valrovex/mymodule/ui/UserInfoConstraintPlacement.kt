/*
 * Places the constraint layout's children by replaying the Measurer's solved positions inside a
 * placement scope.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class UserInfoConstraintPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
): (Placeable.PlacementScope) -> Unit {
    override operator fun invoke(placementScope: Placeable.PlacementScope) {
        // Positions each measurable from the Measurer's last solved layout.
        with(measurer) { placementScope.performLayout(measurables) }
    }
}

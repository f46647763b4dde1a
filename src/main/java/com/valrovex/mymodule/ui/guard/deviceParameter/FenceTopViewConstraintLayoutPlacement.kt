/*
 * Places the layout's children once measurement is done: inside the placement scope it has the
 * measurer lay out the captured measurables.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

import kotlin.jvm.internal.Lambda

internal class FenceTopViewConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : Lambda<Unit>(1),
    Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(measurer) { placementScope.performLayout(measurables) }
    }
}

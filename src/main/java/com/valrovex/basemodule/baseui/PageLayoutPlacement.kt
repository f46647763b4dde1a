/*
 * Placement block that asks the measurer to place each measurable at the positions from its
 * earlier measure pass; with() supplies the measurer as the receiver that performLayout needs.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class PageLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(measurer) {
            p1.performLayout(measurables)
        }
    }
}

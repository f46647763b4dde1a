/*
 * This placement step for a custom layout passes the children to the constraint-layout measurer,
 * which places what its earlier measure pass computed, so measuring must come first.
 */
package com.valrovex.mymodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class DealItemLayoutPlacement (private val measurer: Measurer, private val measurables : List<Measurable>) :
    Placeable.PlacementScope.() -> Unit {
    override fun invoke(p1: Placeable.PlacementScope) {
        with(measurer) { p1.performLayout(measurables) }
    }
}

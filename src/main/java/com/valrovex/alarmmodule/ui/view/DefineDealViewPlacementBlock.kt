/*
 * Lays out the measured children through the shared Measurer; it relies on
 * DefineDealViewMeasurePolicy having already run performMeasure on the same measurer.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class DefineDealViewPlacementBlock(
    private val measurer: Measurer,
    private val it: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(it) }
    }
}

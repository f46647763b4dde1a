/*
 * Placement step run inside layout(). It delegates to the Measurer, which places each measurable
 * where the preceding performMeasure solved it, so it must come after that call.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ElderDeviceCardPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}

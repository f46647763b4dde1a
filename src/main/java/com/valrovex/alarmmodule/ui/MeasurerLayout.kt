/*
 * Placement callback that lets the Measurer place the given measurables in the placement scope it
 * receives.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class MeasurerLayout(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * with(measurer) puts performLayout, a Measurer member extension, in scope.
     */
    override fun invoke(scope: Placeable.PlacementScope) = with(measurer) { scope.performLayout(measurables) }
}

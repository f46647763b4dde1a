/*
 * When invoked with a placement scope, it runs the Measurer's performLayout on the stored
 * measurables, so it can be passed wherever a placement lambda is expected.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

private class AlarmItemViewPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(measurer) { scope.performLayout(measurables) }
    }
}

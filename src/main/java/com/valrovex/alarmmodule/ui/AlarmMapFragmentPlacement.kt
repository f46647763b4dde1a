/*
 * Places the children at the positions the Measurer computed in the preceding measure pass,
 * running performLayout with the placement scope as receiver.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.layout.Placeable

internal class AlarmMapFragmentPlacement(
    private val measurer: androidx.constraintlayout.compose.Measurer,
    private val measurables: kotlin.collections.List<androidx.compose.ui.layout.Measurable>,
) : kotlin.Function1<androidx.compose.ui.layout.Placeable.PlacementScope, kotlin.Unit> {
    override operator fun invoke(scope: Placeable.PlacementScope): Unit {
        with(measurer) {
            scope.performLayout(measurables)
        }
    }
}

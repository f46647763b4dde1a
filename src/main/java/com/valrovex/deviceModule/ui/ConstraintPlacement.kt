/*
 * Placement block for a constraint layout: when invoked in a PlacementScope, it runs the
 * Measurer's performLayout over the captured measurables.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

private class ConstraintPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(cope: Placeable.PlacementScope) {
        with(measurer) { cope.performLayout(measurables) }
    }
}

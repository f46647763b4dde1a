// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * The placement block that CallItemCardMeasurePolicy gives to layout. It positions children from
 * that measure pass's solve.
 */
internal class PerformLayoutBlock(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // performLayout is a Measurer member extension, so with(measurer) brings it into scope.
        with(measurer) { placementScope.performLayout(measurables) }
    }
}

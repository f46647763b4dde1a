// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

/**
 * Returns the placement block for layout. Inside the given PlacementScope, it places the
 * measurables through the Measurer's performLayout, which ConstraintMeasurePolicy reaches after
 * performMeasure.
 */
internal inline fun PerformLayoutAction(
    measurer: Measurer,
    measurables: List<Measurable>
) = { scope: Placeable.PlacementScope ->
    with(measurer) { scope.performLayout(measurables) }
}

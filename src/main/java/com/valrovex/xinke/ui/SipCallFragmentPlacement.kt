/*
 * Places children by having the Measurer perform its constraint layout on the given measurables
 * inside the supplied placement scope, exposed as a function object.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal data class SipCallFragmentPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
  override fun invoke(placementScope: Placeable.PlacementScope): Unit {
    with(measurer) { placementScope.performLayout(measurables) }
  }
}

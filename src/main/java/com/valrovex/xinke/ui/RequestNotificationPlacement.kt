/*
 * Placement block that runs the Measurer's performLayout on the measurables within the given
 * placement scope, applying positions computed during measure.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class RequestNotificationPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope, Unit> {
  override fun invoke(scope: Placeable.PlacementScope) {
    with(measurer) { scope.performLayout(measurables) }
  }
}

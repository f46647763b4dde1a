/*
 * Measures and places children by handing both passes to one Measurer, using the inline-DSL
 * constraint set and the given optimization level. Reading two state objects inside measure makes
 * Compose re-run measurement whenever either of them changes.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
  private val contentTracker: MutableState<Any?>,
  private val measurer: Measurer,
  private val constraintSet: ConstraintSetForInlineDsl,
  private val optimizationLevel: Int,
  private val remeasureRequesterState: MutableState<Boolean>,
) : MeasurePolicy {
  override fun MeasureScope.measure(
    measurables: List<Measurable>,
    constraints: Constraints,
  ): MeasureResult {
    // Read so that content changes trigger a remeasure
    contentTracker.value
    // The measurer resolves the constraint set against the incoming bounds to get the layout size,
    // and performLayout then places children from that result, so measure must run before layout.
    val layoutSize = measurer.performMeasure(
      constraints,
      layoutDirection,
      constraintSet,
      measurables,
      optimizationLevel,
    )
    // Read so that remeasure requests trigger a remeasure
    remeasureRequesterState.value
    return layout(layoutSize.width, layoutSize.height) {
      with(measurer) {
        this@layout.performLayout(measurables)
      }
    }
  }
}

/*
 * Callback that forces a remeasure by flipping a Boolean state read during measurement, so every
 * call changes it, and marks the constraint set dirty.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutRemeasureRequest(
  private val remeasureRequesterState: MutableState<Boolean>,
  private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
  override fun invoke() {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
  }
}

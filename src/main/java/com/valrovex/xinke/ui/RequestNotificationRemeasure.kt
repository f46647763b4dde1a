/*
 * Remeasure request that flips remeasureRequesterState, which the measure policy reads, and marks
 * the constraint set knownDirty.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class RequestNotificationRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
  override fun invoke() {
    val state = this.remeasureRequesterState
    // Toggling instead of setting a fixed value makes the state change on every call, so each call
    // reaches its readers.
    state.value = !state.value
    this.constraintSet.knownDirty = true
  }
}

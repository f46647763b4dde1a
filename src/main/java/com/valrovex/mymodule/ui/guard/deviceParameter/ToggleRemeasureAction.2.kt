// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * Returns an action that flips remeasureRequesterState. Because ConstraintMeasurePolicy reads that
 * state while measuring, the flip schedules a remeasure, and knownDirty is set on the constraint
 * set beforehand.
 */
private inline fun ToggleRemeasureAction(
    remeasureRequesterState: MutableState<Boolean>,
    constraintSet: ConstraintSetForInlineDsl
) = {
    remeasureRequesterState.value = !remeasureRequesterState.value
    constraintSet.knownDirty = true
}

/*
 * Callback that forces a remeasure: it flips the flag read by the measure policy and marks the
 * constraint set dirty.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class BindTz6DeviceTwoRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override operator fun invoke() {
        // Negating the flag changes its value on every call (false to true to false), so each call
        // is a real state write.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}

/*
 * Callback that forces a ConstraintLayout remeasure. Flipping the boolean always changes the state
 * that the measure policy reads, and marking the constraint set dirty makes it be applied again on
 * the next pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemindItemCardRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke(): Unit {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

/*
 * Asks the card's ConstraintLayout to measure again.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

// Remeasure request callback of the ConstraintLayout inside DefinedCard.
class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        // Toggling the flag always produces a value different from the current one, so the measure
        // policy that reads it sees a change.
        remeasureRequesterState.value = !remeasureRequesterState.value
        // Marks the constraint set as dirty for the next measure pass.
        constraintSet.knownDirty = true
    }
}

/*
 * Forces a new ConstraintLayout pass. Inverting the boolean changes the state on every call, so
 * any measurement that reads it runs again, and the constraint set is flagged as known dirty.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ItemHealthChooseCardRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override operator fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}

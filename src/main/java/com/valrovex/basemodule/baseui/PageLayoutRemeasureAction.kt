/*
 * Forces another measure by toggling a state the measure policy reads and by setting knownDirty on
 * the constraint set. Toggling ensures that every call writes a changed value.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class PageLayoutRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

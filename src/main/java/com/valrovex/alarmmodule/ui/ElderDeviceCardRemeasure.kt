/*
 * Callback that forces the card to be measured again. Negating the flag always changes its value,
 * which invalidates readers in the measure policy, and the constraint set is marked dirty so it
 * gets rebuilt.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ElderDeviceCardRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
     private val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

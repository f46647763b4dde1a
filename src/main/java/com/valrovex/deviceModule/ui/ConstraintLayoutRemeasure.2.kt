/*
 * Callback that forces the inline ConstraintLayout to measure again. Flipping the boolean
 * invalidates the measure policy that reads it, and marking the constraint set dirty makes the
 * next measure re-apply its constraints.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // 切换remeasureRequesterState的值
        remeasureRequesterState.value = !remeasureRequesterState.value
        // 调用ConstraintSetForInlineDsl的setKnownDirty(true)
        constraintSet.setKnownDirty(true)
        return Unit
    }
}

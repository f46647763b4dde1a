/*
 * Forces a new measure pass by flipping the Boolean state read during measuring and flagging the
 * constraint set as dirty.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 自定义重测器
 */
class RemeasureRequester(
    private val remeasureRequesterState:MutableState<Boolean>,
    private val constraintSet:ConstraintSetForInlineDsl,
):()->Unit {
    override fun invoke() {
        // Negating rather than assigning guarantees the value changes on every call.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

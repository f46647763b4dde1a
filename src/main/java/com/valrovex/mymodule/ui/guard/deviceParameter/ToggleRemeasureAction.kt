/*
 * Each call flips the requester flag, so two calls restore its old value, and it sets knownDirty
 * on the shared constraint set every time.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 触发重新测量的动作
 */
class ToggleRemeasureAction(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // 反转状态，触发重新测量
        remeasureRequesterState.value = !remeasureRequesterState.value
        // 清除约束缓存，强制重新计算约束布局
        constraintSet.knownDirty = true
    }
}

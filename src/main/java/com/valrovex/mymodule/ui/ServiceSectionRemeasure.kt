/*
 * Forms a remeasure request callback. Toggling the value, rather than setting it to true, means
 * each call writes a new value, so every invocation changes a state the measure policy reads.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 翻转 [remeasureRequesterState] 以请求重新测量，并把 [ConstraintSetForInlineDsl.knownDirty] 设为 true，将约束集标记为脏。
 */
internal class ServiceSectionRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}

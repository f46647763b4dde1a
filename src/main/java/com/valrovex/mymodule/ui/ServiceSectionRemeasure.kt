package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

/**
 * 翻转 [remeasureRequesterState] 以请求重新测量，并用 [ConstraintSetForInlineDsl.setKnownDirty] 把约束集标记为脏。
 */
internal class ServiceSectionRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Negating gives a new value on every call, so the read in measure is always invalidated.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.setKnownDirty(true)
    }
}

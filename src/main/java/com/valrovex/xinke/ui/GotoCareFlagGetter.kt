package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class GotoCareFlagGetter(
    private val gotoCareObjectFragment: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Boolean{
    override fun invoke(): Boolean {
        // Reads through the ref on every call, so a state put into element later is seen.
        return gotoCareObjectFragment.element.value
    }
}

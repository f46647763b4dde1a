package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * Sets the state inside the showPosition Ref to true. Nothing in this class sets it back to false.
 */
private class ShowPositionAction(
    private val showPosition: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        showPosition.element.value = true
    }
}

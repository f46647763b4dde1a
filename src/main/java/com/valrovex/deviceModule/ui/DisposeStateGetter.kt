/*
 * Reads the shared dispose flag, which DisposeEffectResult sets to true.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

private class DisposeStateGetter(
    private val disposeDelegate: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = disposeDelegate.value
}

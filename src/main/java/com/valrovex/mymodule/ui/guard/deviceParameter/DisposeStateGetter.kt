/*
 * Reads the shared dispose flag on each call, reporting whether disposal happened.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

private class DisposeStateGetter(private val disposeState: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return disposeState.value
    }
}

/*
 * Returns the shared disposed flag's current value each time it is called.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

private class DisposedStateReader(
    private val disposeState: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = disposeState.value
}

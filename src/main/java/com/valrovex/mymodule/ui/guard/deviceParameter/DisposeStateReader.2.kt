package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

/**
 * Reads the flag inside snapshotFlow, so each change becomes an emission.
 */
private class DisposeStateReader(private val disposeState: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = disposeState.value
}

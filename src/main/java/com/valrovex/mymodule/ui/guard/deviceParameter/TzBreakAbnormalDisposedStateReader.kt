/*
 * Returns the shared state's current value; read inside snapshotFlow, this read is what gets the
 * state tracked.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class TzBreakAbnormalDisposedStateReader(
    private val disposeState: MutableState<Boolean>,
) : () -> Boolean {

    override fun invoke(): Boolean {
        return disposeState.value
    }
}

/*
 * Returns the current value of the shared flag, and the read is recorded by any snapshot observer
 * that calls it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

/**
 * snapshotFlow：读取销毁状态值的lambda
 */
internal class DisposeStateReader(
    private val disposeState: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return disposeState.value
    }
}

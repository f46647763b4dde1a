/*
 * Wraps the state as a function so snapshotFlow can read and track it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class DisposeStateReader(private val disposeState: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = disposeState.value
}

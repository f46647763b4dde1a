/*
 * Duplicate of DisposeSnapshotReader; invoking it returns the current value of the flag.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class DisposeSnapshotReader2(
    private val dispose: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = dispose.value
}

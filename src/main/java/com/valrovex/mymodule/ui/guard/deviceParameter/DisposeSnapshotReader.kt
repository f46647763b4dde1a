/*
 * Exposes the dispose flag as a lambda, so snapshotFlow can track that state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class DisposeSnapshotReader(
    private val dispose: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = dispose.value
}

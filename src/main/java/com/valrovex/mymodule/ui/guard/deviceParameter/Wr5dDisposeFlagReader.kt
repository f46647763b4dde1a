/*
 * Returns the shared dispose flag's current value each time it is called.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class Wr5dDisposeFlagReader(
    private val disposeDelegate: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean =
        disposeDelegate.value
}

/*
 * Reads the shared dispose flag's current value each time it is invoked.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.MutableState

internal class DisposeStateReader(
    private val disposeState: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean = disposeState.value
}

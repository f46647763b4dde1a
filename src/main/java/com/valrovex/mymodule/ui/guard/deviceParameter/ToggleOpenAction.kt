package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class ToggleOpenAction(
    private val openState: MutableState<String>,
    private val isOpenState: State<Boolean>,
) : () -> Unit {
    /**
     * Reads isOpenState, not openState. The toggle flips only if isOpenState is derived from
     * openState.
     */
    override fun invoke() {
        if (isOpenState.value)
            openState.value = "0"
        else
            openState.value = "1"
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

internal class ToggleOpenAction(
    private val openState: MutableState<String>,
    private val isOpenState: State<Boolean>,
) : () -> Unit {
    // Toggles the open flag between "1" and "0"; any value other than "1" counts as closed.
    constructor(isOpen: MutableState<String>) : this(isOpen, derivedStateOf { isOpen.value == "1" })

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

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private class ToggleOpenAction(
    private val open: MutableState<String>,
    private val isOpenDelegate: State<Boolean>
) : () -> Unit by({
    /**
     * Reads isOpenDelegate, not open, then writes "0" when open and "1" otherwise.
     */
    if (isOpenDelegate.value) {
        open.value = "0"
    } else {
        open.value = "1"
    }
})

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

// Toggles the open flag between "1" and "0".
internal class ToggleOpenAction(private val isOpen: MutableState<String>) : () -> Unit {
    override fun invoke() {
        // Any value other than "1" counts as closed and becomes "1".
        if (isOpen.value == "1") {
            isOpen.value = "0"
        } else {
            isOpen.value = "1"
        }
    }
}

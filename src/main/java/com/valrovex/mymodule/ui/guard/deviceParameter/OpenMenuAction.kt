/*
 * Sets the shared showMenu state to true; CloseMenuAction resets the same state to false.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

/**
 * Opens the menu.
 */
private class OpenMenuAction(
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = true
    }
}

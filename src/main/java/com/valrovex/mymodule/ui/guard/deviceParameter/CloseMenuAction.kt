/*
 * Sets the shared showMenu state to false, so any composable reading it hides the menu.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

/**
 * Closes the menu.
 */
private class CloseMenuAction(
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
    }
}

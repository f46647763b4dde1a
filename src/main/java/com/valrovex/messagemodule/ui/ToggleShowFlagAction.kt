/*
 * Flips a shared boolean state on each call, for use as a click handler.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState

 class ToggleShowFlagAction(private val showFlag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showFlag.value = !showFlag.value
    }
}

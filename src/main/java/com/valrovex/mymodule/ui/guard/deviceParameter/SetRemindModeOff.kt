/*
 * Sets the shared remind mode state to "0" when invoked, replacing any earlier value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class SetRemindModeOff(
    private val remindMode: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        remindMode.value = "0"
    }
}

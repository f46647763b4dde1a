/*
 * Sets the shared remind mode state to "1" when invoked, replacing any earlier value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class SetRemindModeOn(
    private val remindMode: MutableState<String>,
) : () -> Unit {
    override operator fun invoke() {
        remindMode.value = "1"
    }
}

/*
 * Callable action that sets the shared remind mode state to "0" when invoked.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class SetRemindModeZero(private val remindMode : MutableState<String>) : Function0<Unit>
{
    override fun invoke() {
        remindMode.value = "0"
    }
}

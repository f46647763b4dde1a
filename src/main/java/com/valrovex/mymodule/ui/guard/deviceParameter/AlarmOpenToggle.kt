/*
 * Click handler that flips the alarm config's isOpen flag. It writes a modified copy into the
 * state, and a null config stays null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

internal class AlarmOpenToggle(
    private val configState: MutableState<TzASignAlarmConfig?>,
    private val isOpen: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The held object is left unchanged, so the state receives a new value to compare against.
        configState.value = configState.value?.copy()?.apply {
            // If the switch shows open, it writes 0; otherwise it writes 1.
            if (this@AlarmOpenToggle.isOpen.value) isOpen = 0 else isOpen = 1
        }
    }
}

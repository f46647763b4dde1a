/*
 * Flips the config's integer open flag based on a separately held Boolean state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

internal class TzBreakAbnormalToggleOpenAction(
    private val config: MutableState<TzASignAlarmConfig?>,
    private val isOpen: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The change goes onto a copy that is then assigned back. A true state writes 0 and false
        // writes 1. A null config stays null.
        config.value = config.value?.copy()?.apply {
            // The qualifier picks the class's State field, since inside apply the bare name means
            // the config's own isOpen.
            if (this@TzBreakAbnormalToggleOpenAction.isOpen.value) {
                isOpen = 0
            } else {
                isOpen = 1
            }
        }
    }
}

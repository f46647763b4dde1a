package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean

/**
 * Receives the selected value for the higher breath rate alert.
 */
private class BreathRateHighChanged(
    private val config: MattressBreathConfigBean?,
    private val state: MutableState<Int>
) : (Int) -> Unit {
    /**
     * The config stores the value as a decimal string, while the state keeps the Int.
     */
    override fun invoke(stepValue: Int) {
        config?.breathRateReminderSwitchHigh = stepValue.toString()
        state.value = stepValue
    }
}

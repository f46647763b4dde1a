package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean

/**
 * Receives the selected value for the lower breath rate alert.
 */
private class BreathRateLowChanged(
    private val config: MattressBreathConfigBean?,
    private val state: MutableState<Int>
) : (Int) -> Unit {
    /**
     * A null config is skipped, but the state still updates, so the screen shows the choice.
     */
    override fun invoke(stepValue: Int) {
        config?.breathRateReminderSwitchLow = stepValue.toString()
        state.value = stepValue
    }
}

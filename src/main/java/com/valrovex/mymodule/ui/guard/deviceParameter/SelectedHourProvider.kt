/*
 * Returns the time selector's hour each time it is invoked, read freshly, possibly null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

private class SelectedHourProvider(
    private val state: TimeSelectorState,
) : () -> Int? {
    override fun invoke(): Int? = state.hour
}

/*
 * On each invoke, returns the end state's current hour, whose type allows null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class UntilTimeSelectorHourProvider(
    private val endState: TimeSelectorState,
) : () -> Int? {
    override fun invoke() = endState.hour
}

/*
 * Exposes a TimeSelectorState's hour as a function object, read again on every call.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class UntilTimeSelectorStartHour(
    private val startState: TimeSelectorState,
) : () -> Int {
    override fun invoke() = startState.hour
}

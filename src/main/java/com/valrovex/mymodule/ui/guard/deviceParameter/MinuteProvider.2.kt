package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class MinuteProvider(private val startState: TimeSelectorState) : () -> Int {
    /**
     * Reads startState.minute on each call, so callers get the current value.
     */
    override fun invoke(): Int = startState.minute
}

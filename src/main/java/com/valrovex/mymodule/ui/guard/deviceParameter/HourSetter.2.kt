package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class HourSetter(private val startState: TimeSelectorState) : (Int, String) -> Unit {
    /**
     * index is ignored. h is parsed, so "07" sets 7 and non-numeric text throws.
     */
    override fun invoke(index: Int, h: String) {
        startState.hour = h.toInt()
    }
}

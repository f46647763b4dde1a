package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

internal class MinuteIndexCollector(
    private val collector: FlowCollector<Int>,
    private val startState: TimeSelectorState
) : FlowCollector<Int> {
    /**
     * Minutes are looked up as two-digit strings: 5 becomes "05"; an absent entry gives -1.
     */
    override suspend fun emit(value: Int) = collector.emit(
        startState.minuteList.indexOf(value.toString().padStart(2, '0'))
    )
}

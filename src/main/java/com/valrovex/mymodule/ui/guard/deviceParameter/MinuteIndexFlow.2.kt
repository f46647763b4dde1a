package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns minute values into positions in startState.minuteList; unmatched minutes come out as -1.
 */
internal class MinuteIndexFlow(
    private val flow: Flow<Int>,
    private val startState: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(MinuteIndexCollector(collector, startState))
    }
}

/*
 * Wraps a source of hours so that each collector receives hour indexes from HourIndexCollector.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HourIndexFlow(
    private val source: Flow<Int>,
    private val startState: TimeSelectorState
) : Flow<Int> {
    /**
     * Each collect call starts a fresh collection of the source.
     */
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(HourIndexCollector(collector, startState))
}

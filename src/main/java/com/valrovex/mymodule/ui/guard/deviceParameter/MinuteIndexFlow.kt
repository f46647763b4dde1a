/*
 * Wraps an Int flow so that every value reaches the caller through one of the minute adapters.
 * Each collect call collects the source again with a new adapter around the given collector, so
 * nothing is cached between collections.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MinuteIndexFlow(
    private val source: Flow<Int>,
    private val minuteSelectorState: LazyListState,
    private val state: TimeSelectorState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The adapter reads the list's scroll position as each value arrives, not when collection
        // starts.
        source.collect(MinuteIndexCollector(collector, minuteSelectorState, state))
    }
}

internal class MinuteListIndexFlow(
    private val flow: Flow<Int>,
    private val startState: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Entries missing from startState.minuteList arrive as -1.
        flow.collect(MinuteListIndexCollector(collector, startState))
    }
}

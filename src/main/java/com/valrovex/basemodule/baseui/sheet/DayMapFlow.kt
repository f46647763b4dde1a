/*
 * Wraps an index flow so each value passes through DayMapCollector, which remaps it using the
 * shared TimeSelectorState.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DayMapFlow(
    private val flow: Flow<Int>,
    private val state: TimeSelectorState
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(DayMapCollector(collector, state))
    }
}

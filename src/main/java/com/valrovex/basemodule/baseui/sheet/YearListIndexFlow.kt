/*
 * Turns an upstream flow of years into year-list indices via YearListIndexCollector; unlisted
 * years come through as -1.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class YearListIndexFlow(
    private val upstream: Flow<Int>,
    private val state: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(YearListIndexCollector(collector, state))
}

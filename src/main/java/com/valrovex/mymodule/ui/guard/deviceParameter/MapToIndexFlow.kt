/*
 * Cold Flow wrapper: each collect call re-collects upstream through a new MapToIndexCollector, so
 * minutes arrive downstream as minute-list indices.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToIndexFlow(
    private val upstream: Flow<Int>,
    private val endState: TimeSelectorState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            MapToIndexCollector(collector, endState)
        )
    }
}

/*
 * Cold Flow wrapper: each collect call re-collects upstream through a new
 * VisibleMinuteFilterCollector. That collector receives the downstream collector and the minute
 * wheel's list state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleMinuteFilterFlow(
    private val upstream: Flow<Int>,
    private val minuteSelectorState: LazyListState,
) : Flow<Int> {
    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        upstream.collect(
            VisibleMinuteFilterCollector(collector, minuteSelectorState)
        )
    }
}

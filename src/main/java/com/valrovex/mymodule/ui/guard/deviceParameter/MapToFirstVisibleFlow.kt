/*
 * Cold Flow that re-collects upstream on every collect call. Each emitted offset passes through a
 * fresh MapToFirstVisibleCollector, which turns it into a list index near the minute wheel's first
 * visible item.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapToFirstVisibleFlow(
    private val upstream: Flow<Int>,
    private val minuteSelectorState: LazyListState,
    private val endState: TimeSelectorState,
) : Flow<Int> {

    override suspend fun collect(
        collector: FlowCollector<Int>,
    ) {
        upstream.collect(
            MapToFirstVisibleCollector(
                collector,
                minuteSelectorState,
                endState
            )
        )
    }
}

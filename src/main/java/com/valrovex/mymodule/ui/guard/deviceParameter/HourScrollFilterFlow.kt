package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters out hour selector index values that are same as the current visible item index
 */
class HourScrollFilterFlow(
    private val flow: Flow<Int>,
    private val hourSelectorState: LazyListState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The visible index is read again on each emitted value, not once when collection starts.
        flow.collect(HourScrollFilterCollector(collector, hourSelectorState))
    }
}

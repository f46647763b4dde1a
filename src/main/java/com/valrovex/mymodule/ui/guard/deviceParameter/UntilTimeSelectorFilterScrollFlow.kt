/*
 * Wraps an upstream Int flow and forwards only the indexes that differ from the list state's first
 * visible item index, checked again as each value arrives.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UntilTimeSelectorFilterScrollFlow(
    private val upstream: Flow<Int>,
    private val hourSelectorState: LazyListState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UntilTimeSelectorFilterScrollCollector(collector, hourSelectorState))
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

public class UntilTimeSelectorFilterScrollCollector(
    private val collector: FlowCollector<Int>,
    private val hourSelectorState: LazyListState,
) : FlowCollector<Int> {
    /**
     * Compares against the list's position when each value arrives, so a repeated index passes
     * again once the list has moved.
     */
    override suspend fun emit(value: Int) {
        // Only pass on indexes the hour list is not already showing
        if (hourSelectorState.firstVisibleItemIndex != value) {
            collector.emit(value)
        }
    }
}

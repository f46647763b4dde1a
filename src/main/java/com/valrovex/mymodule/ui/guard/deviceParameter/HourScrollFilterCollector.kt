package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out hour selector index values that are same as the current visible item index
 */
class HourScrollFilterCollector(
    private val collector: FlowCollector<Int>,
    private val hourSelectorState: LazyListState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // A value equal to the current first visible index emits nothing downstream.
        if (hourSelectorState.firstVisibleItemIndex != value) {
            collector.emit(value)
        }
    }
}

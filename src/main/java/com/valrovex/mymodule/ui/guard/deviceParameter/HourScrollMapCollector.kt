package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an hour list index to the matching item index in the current cycle of the hour selector
 */
class HourScrollMapCollector(
    private val collector: FlowCollector<Int>,
    private val hourSelectorState: LazyListState,
    private val state: TimeSelectorState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // % binds before -, so with hoursSize 24, first index 50 and value 5, count is 3 and 53 is
        // emitted.
        val count = value - hourSelectorState.firstVisibleItemIndex % state.hoursSize
        collector.emit(hourSelectorState.firstVisibleItemIndex + count)
    }
}

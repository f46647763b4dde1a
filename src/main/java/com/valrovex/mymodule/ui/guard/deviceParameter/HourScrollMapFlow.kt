package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps an hour list index to the matching item index in the current cycle of the hour selector
 */
class HourScrollMapFlow(
    private val flow: Flow<Int>,
    private val hourSelectorState: LazyListState,
    private val state: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Both states are read on every emit, so each mapped index follows the current scroll
        // position and hour count.
        flow.collect(HourScrollMapCollector(collector, hourSelectorState, state))
    }
}

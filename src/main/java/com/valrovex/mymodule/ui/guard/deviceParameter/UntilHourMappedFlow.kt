/*
 * Maps each upstream hour to an index on the looping hour list, staying in the current loop, by
 * way of UntilHourMappedCollector.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UntilHourMappedFlow(
    private val upstream: Flow<Int>,
    private val hourSelectorState: LazyListState,
    private val endState: TimeSelectorState
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        // For example, with hoursSize 24, first visible index 50 and hour 5, the index is 50 + (5
        // − 50 % 24) = 53.
        upstream.collect(
            UntilHourMappedCollector(
                collector = collector,
                hourSelectorState = hourSelectorState,
                endState = endState
            )
        )
    }
}

/*
 * Maps each source hour to a hour-list index near the first visible item; with hoursSize 24 and
 * first visible index 50, hour 5 becomes 53.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UntilHourMapFlow(
    private val source: Flow<Any?>,
    private val hourSelectorState: LazyListState,
    private val endState: TimeSelectorState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(UntilHourMapCollector(collector, hourSelectorState, endState))
    }
}

/*
 * Turns an hour index into a list item index in the same block of hoursSize items as the first
 * visible item.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

internal class HourRebaseCollector(
    private val collector: FlowCollector<Int>,
    private val state: LazyListState,
    private val startState: TimeSelectorState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // With hoursSize 24, first visible item 50 and value 3: 50 % 24 = 2, so delta is 1 and 51
        // is emitted.
        val delta = value - (state.firstVisibleItemIndex % startState.hoursSize)
        collector.emit(state.firstVisibleItemIndex + delta)
    }
}

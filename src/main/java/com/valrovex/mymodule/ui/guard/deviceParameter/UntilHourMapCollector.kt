package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

// Maps an hour value to the matching item index in the currently visible cycle of the looping hour list.
class UntilHourMapCollector<T>(
    private val collector: FlowCollector<Int>,
    private val hourSelectorState: LazyListState,
    private val endState: TimeSelectorState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Position within the current hour cycle. With hoursSize 24 and firstVisibleItemIndex 50,
        // baseIndex is 2. A hoursSize of 0 throws ArithmeticException.
        val baseIndex = hourSelectorState.firstVisibleItemIndex % endState.hoursSize
        val delta = (value as Number).toInt() - baseIndex
        // Same example: value 7 gives delta 5, so target 55 stays in the visible cycle rather than
        // jumping back to index 7.
        val targetIndex = hourSelectorState.firstVisibleItemIndex + delta
        collector.emit(targetIndex)
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

class UntilHourMappedCollector<T>(
    private val collector: FlowCollector<Int>,
    private val hourSelectorState: LazyListState,
    private val endState: TimeSelectorState
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Hour currently shown by the looping list
        val curr =
            hourSelectorState.firstVisibleItemIndex % endState.hoursSize

        // The cast throws for non-Int values. For example, with hoursSize 24 and index 50 (hour
        // 2), value 5 gives diff 3 and index 53.
        val diff = value as Int - curr

        // Target list index that shows the hour, staying in the current loop
        val newFirstIndex = hourSelectorState.firstVisibleItemIndex + diff

        collector.emit(newFirstIndex)
    }
}

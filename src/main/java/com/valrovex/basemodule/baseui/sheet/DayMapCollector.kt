package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.FlowCollector

internal class DayMapCollector(
    private val collector: FlowCollector<Int>,
    private val state: TimeSelectorState
) : FlowCollector<Int> {

    // With a 1000-item day list the index is shifted into the middle cycle of the list
    override suspend fun emit(value: Int) {
        collector.emit(
            if (state.dayList.value.size == 1000) {
                if (value == -1) {
                    (state.dayList.value.size / 2) / state.daysSize.value * state.daysSize.value - 1
                } else {
                    value + (state.dayList.value.size / 2) / state.daysSize.value * state.daysSize.value
                }
            } else {
                // Otherwise -1 falls back to item 0.
                if (value == -1) 0 else value
            }
        )
    }
}

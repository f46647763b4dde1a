package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps an hour value to the index of its two-digit form in the hour list, or -1 if absent
 */
class HourMapCollector(
    private val collector: FlowCollector<Int>,
    private val state: TimeSelectorState
) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Example: 7 becomes "07", and a value missing from hourList yields -1.
        collector.emit(state.hourList.indexOf(value.toString().padStart(2, '0')))
    }
}

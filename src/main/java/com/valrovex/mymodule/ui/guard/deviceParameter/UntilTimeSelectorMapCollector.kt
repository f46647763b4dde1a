package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

public class UntilTimeSelectorMapCollector(
    private val collector: FlowCollector<Int>,
    private val endState: TimeSelectorState,
) : FlowCollector<Int> {
    /**
     * For example, 7 becomes "07"; if hourList runs "00" to "23", that is index 7, and 24 gives
     * -1.
     */
    override suspend fun emit(value: Int) {
        // Maps an hour to its index in the two-digit hour list
        collector.emit(endState.hourList.indexOf(value.toString().padStart(2, '0')))
    }
}

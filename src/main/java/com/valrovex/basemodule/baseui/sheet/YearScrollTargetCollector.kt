package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

internal class YearScrollTargetCollector(
    private val collector: FlowCollector<Int>,
    private val yearSelectorState: LazyListState,
    private val state: TimeSelectorState
) : FlowCollector<Int> {
    /**
     * Example: with yearsSize 10, first visible 23 and value 7, 23 % 10 = 3, so x = 4 and the
     * target is 27. x is negative when the year comes earlier in the cycle.
     */
    override suspend fun emit(value: Int) {
        // Offset from the first visible item to the year's position within the current cycle of years
        val x = value - (yearSelectorState.firstVisibleItemIndex % state.yearsSize)
        collector.emit(yearSelectorState.firstVisibleItemIndex + x)
    }
}

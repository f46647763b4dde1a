/*
 * Converts minute values into list positions for a downstream collector. One adapter maps a minute
 * to an absolute index inside the currently visible repeating block of the lazy list, and the
 * other maps a minute number to its position in minuteList.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

internal class MinuteIndexCollector(
    private val collector: FlowCollector<Int>,
    private val minuteSelectorState: LazyListState,
    private val state: TimeSelectorState,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Stays in the repeating block the list currently shows and points at the given minute in it.
        val index = value - minuteSelectorState.firstVisibleItemIndex % state.minuteSize
        // Because % binds tighter than -, with firstVisibleItemIndex 125, minuteSize 60 and value
        // 10, index is 10 - 5 = 5, so 130 is emitted.
        collector.emit(minuteSelectorState.firstVisibleItemIndex + index)
    }
}

// 包装Collector（将分钟数转换为索引）
internal class MinuteListIndexCollector(
    private val collector: FlowCollector<Int>,
    private val endState: TimeSelectorState
) : FlowCollector<Number> {
    /**
     * For example, 7 becomes "07" before the lookup, and a minute absent from minuteList is
     * emitted as -1.
     */
    override suspend fun emit(value: Number) = collector.emit(
        endState.minuteList.indexOf(value.toInt().toString().padStart(2, '0'))
    )
}

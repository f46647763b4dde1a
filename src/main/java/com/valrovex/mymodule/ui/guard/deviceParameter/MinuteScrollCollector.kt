/*
 * Turns an index within one minute cycle into an absolute index in a list that repeats every
 * endState.minuteSize items.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

// 包装Collector（处理滚动位置偏移）
internal class MinuteScrollCollector(
    private val collector: FlowCollector<Int>,
    private val minuteSelectorState: LazyListState,
    private val endState: TimeSelectorState
) : FlowCollector<Number> {
    /**
     * Moves the value into the cycle that holds the first visible item. For example, 5 with first
     * visible 123 and minuteSize 60 gives 5 - 3 + 123 = 125. The scroll position is read fresh on
     * each emit.
     */
    override suspend fun emit(value: Number) = collector.emit(
        value.toInt() -
                (minuteSelectorState.firstVisibleItemIndex % endState.minuteSize) +
                minuteSelectorState.firstVisibleItemIndex
    )
}

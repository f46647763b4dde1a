/*
 * Turns each incoming minute offset into an absolute index in the minute wheel's list, in the same
 * repeating block of minuteSize items as the first visible item, then forwards it downstream.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

class MapToFirstVisibleCollector(
    private val collector: FlowCollector<Int>,
    private val minuteSelectorState: LazyListState,
    private val endState: TimeSelectorState,
) : FlowCollector<Any?> {

    override suspend fun emit(
        value: Any?,
    ) {
        val targetOffset: Int = (value as Number).toInt()

        // With minuteSize 60, first visible 125 and offset 10: 125 % 60 = 5, so 125 + (10 - 5) =
        // 130; the list state is read at emit time.
        val targetIndex: Int =
            minuteSelectorState.firstVisibleItemIndex +
                    (targetOffset - (minuteSelectorState.firstVisibleItemIndex % endState.minuteSize))

        collector.emit(targetIndex)
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.FlowCollector

/**
 * With minuteSize 60 and first visible 125, value 10 gives 125 + (10 - 5) = 130. minuteSize must
 * be nonzero.
 */
internal class MinuteWrapCollector(
    private val collector: FlowCollector<Int>,
    private val minuteSelectorState: LazyListState,
    private val startState: TimeSelectorState
) : FlowCollector<Int> {
    // Maps a minute index onto the repeated list near the current scroll position
    override suspend fun emit(value: Int) = collector.emit(
        minuteSelectorState.firstVisibleItemIndex +
                (value - minuteSelectorState.firstVisibleItemIndex % startState.minuteSize)
    )
}

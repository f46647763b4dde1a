/*
 * Wraps an upstream flow of minute indexes so each value is moved onto the repeated minute list
 * near the current scroll position.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MinuteWrapFlow(
    private val flow: Flow<Int>,
    private val minuteSelectorState: LazyListState,
    private val startState: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // With minuteSize 60 and first visible index 125, value 10 becomes 125 + (10 - 5) = 130.
        flow.collect(MinuteWrapCollector(collector, minuteSelectorState, startState))
    }
}

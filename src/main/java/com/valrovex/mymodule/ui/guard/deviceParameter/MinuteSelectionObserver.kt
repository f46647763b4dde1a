/*
 * Launches a coroutine in the caller's scope that re-reads the end time and scrolls the minute
 * list to match it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// 监听结束分钟的变化，并同步滚动分钟选择列表
internal suspend fun CoroutineScope.observeMinuteSelection(
    endState: TimeSelectorState,
    minuteSelectorState: LazyListState
) {
    // snapshotFlow emits again only when the UntilMinuteProvider result changes. Each value then
    // passes through MinuteMapFlow, FilteredMinuteFlow, MinuteScrollFlow, FilteredMinuteScrollFlow
    // and ScrollToMinuteAction in that order. launchIn returns at once, so the pipeline lives as
    // long as this scope.
    snapshotFlow(UntilMinuteProvider(endState))
        .let { flow -> MinuteMapFlow(flow, endState) }
        .let { flow -> FilteredMinuteFlow(flow) }
        .let { flow -> MinuteScrollFlow(flow, minuteSelectorState, endState) }
        .let { flow -> FilteredMinuteScrollFlow(flow, minuteSelectorState) }
        .onEach(ScrollToMinuteAction(minuteSelectorState))
        .launchIn(this)
}

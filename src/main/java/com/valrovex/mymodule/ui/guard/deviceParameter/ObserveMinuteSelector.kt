/*
 * Starts a coroutine in the receiver scope that watches the value from minuteSnapshotBlock, turns
 * it into a minute-list index, and scrolls the minute wheel through minuteScrollAction. Collection
 * stops when the scope is cancelled.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 监听分钟滚动轮的变化
 */
internal fun CoroutineScope.observeMinuteSelector(
    endState: TimeSelectorState,
    minuteSelectorState: LazyListState,
) {
    // snapshotFlow re-runs the block when snapshot state it read changes and skips values equal to
    // the previous one.
    snapshotFlow(minuteSnapshotBlock(endState))
        .let {
            MapToIndexFlow(it, endState)
        }
        .let {
            IndexFilterFlow(it)
        }
        .let {
            // The index is computed first because this step treats its input as a position within
            // one block of minuteSize items.
            MapToFirstVisibleFlow(
                it,
                minuteSelectorState,
                endState,
            )
        }
        .let {
            VisibleMinuteFilterFlow(it, minuteSelectorState)
        }
        .onEach(minuteScrollAction(minuteSelectorState))
        .launchIn(this)
}

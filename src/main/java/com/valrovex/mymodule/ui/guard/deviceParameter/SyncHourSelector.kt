/*
 * Chains flows from startState's hour to a scroll action on hourSelectorState and launches the
 * chain in the receiver scope.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Keeps the hour list scrolled to the hour held in startState.
internal fun CoroutineScope.syncHourSelector(
    startState: TimeSelectorState,
    hourSelectorState: LazyListState
) {
    // snapshotFlow reruns the block when snapshot state it reads changes and emits a result only
    // when it differs from the last one.
    val source: Flow<Int> = snapshotFlow(HourSnapshotBlock(startState))
    val hourIndex: Flow<Int> = HourIndexFlow(source, startState)
    val filtered: Flow<Int> = HourFilterFlow(hourIndex)
    val rebased: Flow<Int> = HourRebaseFlow(filtered, hourSelectorState, startState)
    // The Job from launchIn is not kept, so the collection stops only when this scope is
    // cancelled.
    ScrollChangeFlow(rebased, hourSelectorState)
        .onEach(HourScrollAction(hourSelectorState))
        .launchIn(scope = this)
}

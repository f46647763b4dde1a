/*
 * Starts, in the receiver scope, a chain ending in scrollDaySelector; it runs until that scope is
 * cancelled.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun CoroutineScope.syncDaySelector(
    state: TimeSelectorState,
    daySelectorState: LazyListState
) {
    // snapshotFlow re-runs the provider whenever snapshot state it read changes, emitting distinct
    // results.
    snapshotFlow(daysSizeProvider(state))
        .toDayIndex(state)
        .let { flow -> DayMapFlow(flow, state) }
        .filterDayChanges(daySelectorState)
        .onEach { scrollDaySelector(daySelectorState, it) }
        .launchIn(scope = this)
}

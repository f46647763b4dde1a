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
    // Order matters: indices are mapped into the day list before the change check and the scroll.
    // The collection lasts as long as this scope.
    snapshotFlow(DayIndexSnapshot(state))
        .let { flow -> DayIndexFlow(flow, state) }
        .let { flow -> DayMapFlow(flow, state) }
        .let { flow -> ChangedDayFlow(flow, daySelectorState) }
        .onEach(DaySelectorScroll(daySelectorState))
        .launchIn(scope = this)
}

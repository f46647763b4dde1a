/*
 * Builds a flow from snapshot reads of the selector state and converts its values to month-list
 * item indexes with toMonthIndex. It then acts on each result against the month list, with
 * collection running in the receiver scope.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Returns as soon as collection is launched, and collection lasts until the receiver scope is
 * cancelled.
 */
internal suspend fun CoroutineScope.syncMonthSelector(
    state: TimeSelectorState,
    monthSelectorState: LazyListState
) {
    snapshotFlow(MonthProvider(state))
        .let { flow -> MonthIndexFlow(flow, state) }
        .let { flow -> ValidMonthIndexFlow(flow) }
        .toMonthIndex(monthSelectorState, state)
        .let { flow -> MonthScrollChangeFlow(flow, monthSelectorState) }
        .onEach(MonthScrollAnimation(monthSelectorState))
        .launchIn(this)
}

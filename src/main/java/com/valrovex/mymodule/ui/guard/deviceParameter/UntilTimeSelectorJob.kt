/*
 * Wires a flow pipeline from the end hour's snapshot state to the hour list's scroll position and
 * launches it in the caller's scope.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Keeps the hour list scrolled to the end hour whenever it changes.
internal class UntilTimeSelectorJob(
    private val endState: TimeSelectorState,
    private val hourSelectorState: LazyListState,
) {
    /**
     * The launched job is not returned, so collection stops only when scope is cancelled.
     */
    fun invoke(scope: CoroutineScope) {
        val endHourFlow = snapshotFlow(EndHourSnapshot(endState))
        val hourIndexFlow = HourIndexFlow(endHourFlow, endState)
        val positiveFlow = NonNegativeFlow(hourIndexFlow)
        // Mapping reads the first visible index at emission time, not at setup.
        val indexFlow = UntilHourMapFlow(positiveFlow, hourSelectorState, endState)
        val changedFlow = HourChangeFlow(indexFlow, hourSelectorState)
        changedFlow.onEach(ScrollToHourLambda(hourSelectorState)).launchIn(scope)
    }
}

/*
 * Keeps the minute list scrolled to the selected minute. Snapshot reads of the state feed a chain
 * of flow wrappers. That chain turns the selection into an Int, passes it through MinuteChangeFlow
 * and converts it to an absolute list index. It then hands the index to ScrollIndexFlow, whose
 * output drives the scroll action.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Scrolls the minute list so that it follows the selected minute.
internal class MinuteScrollSync(
    private val state: TimeSelectorState,
    private val minuteSelectorState: LazyListState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val source: Flow<String?> = snapshotFlow(MinuteSnapshotReader(state))
        val selected = SelectedMinuteFlow(source, state)
        val changed = MinuteChangeFlow(selected)
        val indexed = MinuteIndexFlow(changed, minuteSelectorState, state)
        // launchIn returns at once, so collection runs until scope is cancelled. Each call starts
        // one more collector.
        ScrollIndexFlow(indexed, minuteSelectorState)
            .onEach(ScrollToMinuteAction(minuteSelectorState))
            .launchIn(scope)
    }
}

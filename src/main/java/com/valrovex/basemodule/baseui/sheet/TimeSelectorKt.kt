/*
 * Launches a flow in the caller's scope that scrolls the minute list so that the selected minute
 * becomes its first visible item.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Keeps the minute list scrolled to the selected minute, staying within the currently visible cycle of the list.
internal fun CoroutineScope.observeMinuteSelector(
    state: TimeSelectorState,
    minuteSelectorState: LazyListState
) {
    // Each minute is zero-padded to match minuteList (5 becomes "05"). Minutes not found in the
    // list are skipped. The target is offset from the start of the current block of minuteSize
    // items: with first visible 125, size 60 and index 7, it is 125 - 5 + 7 = 127. No scroll
    // happens if that item is already first.
    snapshotFlow { state.minute }
        .map { state.minuteList.indexOf(it.toString().padStart(2, '0')) }
        .filter { it != -1 }
        .map { index ->
            minuteSelectorState.firstVisibleItemIndex
                .run { this - this % state.minuteSize + index }
        }
        .filter { minuteSelectorState.firstVisibleItemIndex != it }
        .onEach { minuteSelectorState.scrollToItem(it) }
        .launchIn(this)
}

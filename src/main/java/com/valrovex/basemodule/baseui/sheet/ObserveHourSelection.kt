package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Keeps the hour wheel scrolled to the selected hour, staying within the currently visible cycle of hours.
internal fun CoroutineScope.observeHourSelection(
    state: TimeSelectorState,
    hourSelectorState: LazyListState
) = snapshotFlow { state.hour }
    .map { state.hourList.indexOf(it.toString().padStart(2, '0')) }
    .filter { index -> index != -1 }
    .map { index ->
        hourSelectorState.firstVisibleItemIndex +
                (index - (hourSelectorState.firstVisibleItemIndex % state.hoursSize))
    }.filter { it != hourSelectorState.firstVisibleItemIndex }
    .onEach { hourSelectorState.animateScrollToItem(it) }
    .launchIn(this)

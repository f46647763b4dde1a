package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

/**
 * The hour is used directly as the list index, so hour 0 is item 0.
 */
private suspend fun scrollToHour(hourSelectorState: LazyListState, hour: Int) {
    hourSelectorState.animateScrollToItem(hour)
}

/*
 * Animates a LazyListState to a given item index, either through the private scrollToHour function
 * or the invokable class. Both suspend, so they must be called from a coroutine.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToHour(hourSelectorState: LazyListState, hour: Int) {
    hourSelectorState.animateScrollToItem(hour)
}

internal class UntilTimeSelectorScroll(
    private val hourSelectorState: LazyListState,
) {
    /**
     * The index is passed through unchanged; this code does no range checks.
     */
    suspend operator fun invoke(index: Int) {
        hourSelectorState.animateScrollToItem(index)
    }
}

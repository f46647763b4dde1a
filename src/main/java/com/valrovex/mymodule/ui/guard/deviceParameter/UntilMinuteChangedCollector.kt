/*
 * Forwards an Int index downstream only when it differs from the minute list's current first
 * visible index.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

class UntilMinuteChangedCollector<T>(
    private val collector: FlowCollector<T>,
    private val minuteSelectorState: LazyListState
) : FlowCollector<T> {

    /**
     * The visible index is read as each value arrives, so the comparison uses the scroll position
     * at that moment.
     */
    override suspend fun emit(value: T) {

        // Skip indexes the minute list already shows
        if (minuteSelectorState.firstVisibleItemIndex != value as Int) {
            collector.emit(value)
        }
    }
}

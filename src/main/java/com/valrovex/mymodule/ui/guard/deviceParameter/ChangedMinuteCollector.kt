/*
 * Passes a minute index downstream only when it differs from the list's first visible item.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

internal class ChangedMinuteCollector(
    private val collector: FlowCollector<Int>,
    private val minuteSelectorState: LazyListState
) : FlowCollector<Int> {
    /**
     * The scroll position is read again on each emission.
     */
    override suspend fun emit(value: Int) =
        if (minuteSelectorState.firstVisibleItemIndex != value) collector.emit(value) else Unit
}

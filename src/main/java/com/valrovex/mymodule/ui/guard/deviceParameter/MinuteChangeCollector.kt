/*
 * Passes a value on only when it differs from the minute list's first visible index, so an index
 * the list already shows is dropped.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

class MinuteChangeCollector<T>(
    private val collector: FlowCollector<T>,
    private val minuteSelectorState: LazyListState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-numeric values throw ClassCastException here.
        val targetIndex = (value as Number).toInt()
        if (minuteSelectorState.firstVisibleItemIndex == targetIndex) return
        collector.emit(value)
    }
}

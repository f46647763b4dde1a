/*
 * Wraps a downstream collector and forwards each index only when it differs from the lazy list's
 * first visible item index, read at emit time.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.FlowCollector

internal class VisibleYearChangeCollector(
    private val collector: FlowCollector<Int>,
    private val yearSelectorState: LazyListState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Skip targets that are already the first visible item
        if (yearSelectorState.firstVisibleItemIndex != value) collector.emit(value)
    }
}

/*
 * Drops target indexes equal to the list's current first visible item, so only positions that need
 * a scroll go on.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollChangeCollector(
    private val collector: FlowCollector<Int>,
    private val state: LazyListState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (state.firstVisibleItemIndex != value) {
            collector.emit(value)
        }
    }
}

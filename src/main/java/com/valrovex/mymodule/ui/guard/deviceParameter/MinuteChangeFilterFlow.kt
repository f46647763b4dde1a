/*
 * Cold flow that applies MinuteChangeFilterCollector to upstream, comparing each value with
 * minuteSelectorState's first visible item at emission time.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 流：过滤与当前首个可见项相同的索引
 class MinuteChangeFilterFlow(
    private val upstream: Flow<Int>,
    private val minuteSelectorState: LazyListState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect builds a new collector that shares the same list state.
        upstream.collect(MinuteChangeFilterCollector(collector, minuteSelectorState))
    }
}

/*
 * Passes on only month indices that differ from the month list's first visible item, so no scroll
 * is asked for toward where the list already sits.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 月份滚动变化流类，只传递与月份选择器当前可见位置不同的索引
 */
internal class MonthScrollChangeFlow(
    private val upstream: Flow<Int>, private val monthSelectorState: LazyListState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // The collector reads firstVisibleItemIndex afresh at each emission.
        upstream.collect(MonthScrollChangeCollector(collector, monthSelectorState))
    }
}

/*
 * Collector wrapper that stops indexes the list already shows as its first visible item, which
 * avoids a needless scroll.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

// 静态收集器：过滤与当前首个可见项相同的索引
 class MinuteChangeFilterCollector(
    private val downstream: FlowCollector<Int>,
    private val minuteSelectorState: LazyListState
) : FlowCollector<Int> {
    /**
     * The position is read fresh on each emit, so with item 5 on top, value 5 is dropped and 6
     * passes.
     */
    override suspend fun emit(value: Int) {
        // 只有当新值与列表当前首个可见项索引不同时才传递下游
        if (minuteSelectorState.firstVisibleItemIndex != value) {
            downstream.emit(value)
        }
    }
}

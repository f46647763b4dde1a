/*
 * Cold flow that removes -1 values from upstream.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 流：过滤无效索引（-1）
 class IndexFilterFlow(
    private val upstream: Flow<Int>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Upstream is collected again on each collect call, wrapped around the caller's collector.
        upstream.collect(IndexFilterCollector(collector))
    }
}

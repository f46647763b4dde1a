/*
 * Collector wrapper that passes every value except -1 to downstream, so missed indexOf lookups
 * stop here.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

// 静态收集器：过滤无效索引（-1）
 class IndexFilterCollector(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value!=-1) downstream.emit(value)
    }
}

/*
 * Drops -1 values from an upstream month-index flow, such as the misses MonthIndexFlow produces,
 * so only real list positions reach the collector.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 月份索引有效验证流
 * 该类实现Flow接口，用于验证月份索引的有效性
 *
 * @param upstream 上游的月份索引流
 */
internal class ValidMonthIndexFlow(private val upstream: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(ValidMonthIndexCollector(collector))
    }
}

/*
 * Maps each upstream month number to its position in state.monthList, padded to two digits so 3
 * looks up "03"; a month not in the list yields -1.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 月份索引流转换器，用于将上游的月份数字流转换为月份索引流
 */
internal class MonthIndexFlow(
    private val upstream: Flow<Int>,
    private val state: TimeSelectorState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(MonthIndexCollector(collector, state))
    }
}

/*
 * Wraps a flow as a Flow<Int> that does no work until it is collected. Collecting runs the
 * upstream flow and sends each value through MinuteScrollCollector, which also gets the list state
 * and endState.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 转换：处理滚动偏移
internal class MinuteScrollFlow(
    private val flow: Flow<Number>,
    private val minuteSelectorState: LazyListState,
    private val endState: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        flow.collect(MinuteScrollCollector(collector, minuteSelectorState, endState))
}

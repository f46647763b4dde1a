/*
 * Wraps a number flow as a Flow<Int>. Nothing runs until it is collected, and then every upstream
 * value goes to MinuteListIndexCollector together with endState.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// 转换：将分钟数转换为列表索引
internal class MinuteMapFlow(
    private val flow: Flow<Number>,
    private val endState: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) = flow.collect(MinuteListIndexCollector(collector, endState))
}

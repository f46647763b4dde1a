/*
 * Maps each minute number to its position in state.minuteList by matching two-digit text.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

// 静态收集器：将分钟转换为索引
 class MinuteIndexMapCollector(
    private val downstream: FlowCollector<Int>,
    private val state: TimeSelectorState
) : FlowCollector<Int> {
    override suspend fun emit(min: Int) {
        // 7 becomes "07", and a missing entry yields -1, which is still emitted.
        downstream.emit(state.minuteList.indexOf(min.toString().padStart(2, '0')))
    }
}

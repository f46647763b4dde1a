package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

// 包装Collector（将分钟数转换为索引）
internal class MinuteIndexCollector(
    private val collector: FlowCollector<Int>,
    private val endState: TimeSelectorState
) : FlowCollector<Number> {
    /**
     * Pads to two digits to match minuteList entries, e.g. 5 becomes "05"; an unmatched minute
     * gives -1.
     */
    override suspend fun emit(value: Number) = collector.emit(
        endState.minuteList.indexOf(value.toInt().toString().padStart(2, '0'))
    )
}

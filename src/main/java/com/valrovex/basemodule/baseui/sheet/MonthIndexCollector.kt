package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.FlowCollector

/**
 * 月份索引收集器，用于将月份值转换为其在月份列表中的索引
 * @param T 泛型参数，表示流中元素的类型
 * @property collector 下游FlowCollector，用于接收转换后的值
 * @property state 时间选择器的状态，包含月份列表等时间相关信息
 */
internal class MonthIndexCollector<T>(
    private val collector: FlowCollector<Int>,
    private val state: TimeSelectorState,
) : FlowCollector<T> {

    /**
     * Pads to two digits, e.g. 3 becomes "03", so monthList is searched by zero-padded text;
     * absent months emit -1.
     */
    override suspend fun emit(value: T) {
        // 将输入值转换为整数
        val intValue = (value as Number).toInt()

        // 在月份列表中查找对应月份的索引
        // 如果找不到，indexOf会返回-1
        val monthIndex = state.monthList.indexOf(intValue.toString().padStart(2, '0'))

        // 将找到的索引发射给下游收集器
        collector.emit(monthIndex)
    }
}

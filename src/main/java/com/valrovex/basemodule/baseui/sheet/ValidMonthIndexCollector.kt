package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.FlowCollector

/**
 * 验证月份索引的有效性
 * 该类实现FlowCollector接口，用于过滤无效的月份索引值
 * @param T 泛型参数，表示输入和输出的数据类型
 * @property collector 下游FlowCollector，用于发射经过验证的有效值
 */
internal class ValidMonthIndexCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {

    /**
     * 发射值到下游收集器前的验证逻辑
     * @param value 待验证的月份索引值
     * 该方法会将传入的值转换为整数，如果该月份索引有效(not -1)，则发射到下游收集器，否则丢弃
     */
    override suspend fun emit(value: T) {
        // 将T类型的值转换为整数形式的月份索引
        val index = (value as Number).toInt()
        // 只有当月份索引有效时才发射到下游
        if (index != -1) {
            // Passes the original value through; -1 means the month was missing from monthList. A
            // non-Number value throws ClassCastException.
            collector.emit(value)
        }
    }
}

package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 月份滚动变化收集器，用于检测月份选择器的滚动状态变化
 * 该类实现了FlowCollector接口，能够接收月份索引变化的流，并在有效变化时向下游传递
 *
 * @param T 泛型参数，表示流中传递的数据类型
 * @param collector 下游收集器，用于传递经过过滤的数据
 * @param monthSelectorState 月份选择器的状态，用于获取当前可见的第一个月份索引
 */
internal class MonthScrollChangeCollector<T>(
    private val collector: FlowCollector<T>, private val monthSelectorState: LazyListState
) : FlowCollector<T> {

    /**
     * 接收新的数据值，并在满足条件时传递给下游收集器
     * 该方法用于过滤重复的月份索引，只有当索引发生变化时才将其传递给下游
     *
     * @param value 接收到的新数据值，即月份索引
     */
    override suspend fun emit(value: T) {
        // 将泛型数据转换为整型索引
        val monthIndex = (value as Number).toInt()

        // 只有当月份索引与当前可见的第一个月份索引不同时，才将数据传递给下游
        if (monthSelectorState.firstVisibleItemIndex != monthIndex) {
            // Compares against the live list position, not the previous value, so a repeated index
            // passes whenever the list has scrolled elsewhere.
            collector.emit(value)
        }
    }
}

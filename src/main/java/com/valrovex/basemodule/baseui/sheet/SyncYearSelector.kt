package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * 同步年份选择器状态
 * 该函数在选中的年份发生变化时，将年份选择器滚动到对应的位置
 *
 * @param state 滚轮状态，包含当前选择的年份、月份等信息
 * @param yearSelectorState 年份选择器的滚动状态
 */
fun CoroutineScope.syncYearSelector(
    state: TimeSelectorState, yearSelectorState: LazyListState
) {
    // 通过snapshotFlow监听选中年份的变化
    snapshotFlow { state.year }
        // 将年份值转换为年份列表中的索引
        .map { year -> state.yearList.indexOf(year.toString()) }
        // 过滤掉无效的年份索引
        .filter { it != -1 }
        // 将年份索引限制在年份列表范围内
        .map { index -> index.coerceAtMost(state.yearList.lastIndex) }
        // 只有当索引与当前可见的第一个年份索引不同时才继续
        .filter { yearSelectorState.firstVisibleItemIndex != it }
        // 将年份选择器滚动到对应的索引
        .onEach { yearSelectorState.animateScrollToItem(it) }
        // 启动监听
        .launchIn(this)
}

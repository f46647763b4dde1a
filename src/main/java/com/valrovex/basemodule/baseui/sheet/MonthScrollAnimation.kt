/*
 * Animates the month list toward the given item index.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

/**
 * 月份滚动动画实现类
 * 实现月份选择器滚动到指定位置的动画效果
 *
 * @param monthSelectorState 月份选择器的滚动状态，用于控制月份列表的滚动行为
 */
internal class MonthScrollAnimation(private val monthSelectorState: LazyListState) :
    suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) {
        // Suspends the caller until the scroll animation finishes, so this must be called from a
        // coroutine.
        monthSelectorState.animateScrollToItem(index)
    }
}

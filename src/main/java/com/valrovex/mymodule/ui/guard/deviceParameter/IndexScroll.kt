/*
 * Suspends until the animated scroll to item index hour finishes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

// 扩展：LazyListState 滚动到指定索引
 suspend fun LazyListState.scrollToIndex(hour: Int) {
    this.animateScrollToItem(hour)
}

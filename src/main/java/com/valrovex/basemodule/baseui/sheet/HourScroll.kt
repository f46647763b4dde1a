/*
 * Suspends while the hour list animates its scroll to the given item index.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToHour(
    state: LazyListState,
    index: Int
) {
    state.animateScrollToItem(
        index = index
    )
}

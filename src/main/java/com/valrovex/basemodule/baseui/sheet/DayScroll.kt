/*
 * Jumps the day list to the given item index without animation.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollDaySelector(
    daySelectorState: LazyListState,
    index: Int
) = daySelectorState.scrollToItem(index)

/*
 * Passes on only day indexes that differ from the day list's current first visible item.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

internal fun Flow<Int>.filterDayChanges(
    daySelectorState: LazyListState
): Flow<Int> {
    return this.filter {
        // Read anew for each emitted value.
        val firstVisibleItemIndex = daySelectorState.firstVisibleItemIndex
        val b = firstVisibleItemIndex != it
        return@filter b
    }
}

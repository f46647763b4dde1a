/*
 * Converts a month position into an item index in a repeating month list.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun Flow<Int>.toMonthIndex(
    monthSelectorState: LazyListState,
    state: TimeSelectorState
): Flow<Int> {
    // Keeps the list near its current scroll position while moving to the requested month
    return this.map { sourceIndex ->
        val firstVisibleItemIndex = monthSelectorState.firstVisibleItemIndex
        // With 12 months and item 26 first visible, this is 2; a zero monthsSize throws.
        val currentScrollMonthIndex = firstVisibleItemIndex % state.monthsSize
        val newFirstVisibleItemIndexOffset = sourceIndex - currentScrollMonthIndex
        // Requesting month 5 then gives 26 + 3 = 29, and month 0 gives 24.
        val newFirstVisibleItemIndex = firstVisibleItemIndex + newFirstVisibleItemIndexOffset
        newFirstVisibleItemIndex
    }
}

/*
 * Exposes animated scrolling of a lazy list to an item index as a suspend function.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

internal class TimeSelectorScrollToYear(private val yearSelectorState: LazyListState) : suspend (Int) -> Unit {
    override suspend fun invoke(index: Int) = yearSelectorState.animateScrollToItem(index)
}

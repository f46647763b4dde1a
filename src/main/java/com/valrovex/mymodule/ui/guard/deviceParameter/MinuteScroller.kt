/*
 * Animates the minute list to the given item index, suspending until the scroll animation
 * finishes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

internal class MinuteScroller(
    private val minuteSelectorState: LazyListState,
) {
    suspend operator fun invoke(index: Int) {
        minuteSelectorState.animateScrollToItem(index)
    }
}

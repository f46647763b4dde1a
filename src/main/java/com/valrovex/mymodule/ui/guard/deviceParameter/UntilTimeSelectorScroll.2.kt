package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

internal class UntilTimeSelectorScroll(
    private val hourSelectorState: LazyListState,
) {
    /**
     * Suspends until the animated scroll ends, and cancelling the caller stops the animation.
     */
    suspend operator fun invoke(index: Int) {
        hourSelectorState.animateScrollToItem(index)
    }
}

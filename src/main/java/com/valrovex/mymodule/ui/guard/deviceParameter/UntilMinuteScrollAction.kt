/*
 * Animates the minute list until the given index is its first visible item, and suspends until
 * that finishes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

internal class UntilMinuteScrollAction(
    private val minuteSelectorState: LazyListState
) {

    suspend operator fun invoke(target: Int) {
        minuteSelectorState.animateScrollToItem(target)
    }
}

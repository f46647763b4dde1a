/*
 * Animates the hour list to item index hour and suspends until the animation finishes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

private suspend fun scrollToHourItem(hourSelectorState: LazyListState, hour: Int) {
    hourSelectorState.animateScrollToItem(hour)
}

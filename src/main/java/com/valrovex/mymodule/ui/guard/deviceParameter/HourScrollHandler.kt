/*
 * Suspends while the hour list animates its scroll until the given index is the first visible
 * item.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

internal class HourScrollHandler(
  private val hourSelectorState: LazyListState
) : (suspend (Int) -> Unit) {

  override suspend fun invoke(endIndex: Int) {
    hourSelectorState.animateScrollToItem(endIndex)
  }
}

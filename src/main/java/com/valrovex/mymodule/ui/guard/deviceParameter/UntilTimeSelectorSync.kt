/*
 * Scrolls minuteSelectorState to the start hour's position in hourList whenever that hour changes
 * in Compose snapshot state. launchIn starts the chain in the given scope and returns at once, so
 * the sync runs as long as that scope.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class UntilTimeSelectorSync(
  private val startState: TimeSelectorState,
  private val minuteSelectorState: LazyListState
) {

  // Keeps the selector list scrolled to the item matching the start state.
  suspend fun collectIn(scope: CoroutineScope) {
    // Hours are zero-padded before the lookup, so 7 matches "07". An hour missing from hourList
    // gives -1 and is dropped. An index that is already first visible causes no scroll.
    snapshotFlow { startState.hour }
      .map { hour -> startState.hourList.indexOf(hour.toString().padStart(2, '0')) }
      .filter { index -> index != -1 }
      .map { index -> minOf(index, startState.hourList.lastIndex) }
      .filter { index -> minuteSelectorState.firstVisibleItemIndex != index }
      .onEach { index -> minuteSelectorState.animateScrollToItem(index) }
      .launchIn(scope)
  }
}

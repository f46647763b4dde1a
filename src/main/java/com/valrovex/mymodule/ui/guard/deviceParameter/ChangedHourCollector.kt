/*
 * Passes each hour index on to the wrapped collector only when it differs from the list's first
 * visible item index, so no redundant scroll request follows.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class ChangedHourCollector(
  private val collector: FlowCollector<Int>,
  private val hourSelectorState: LazyListState
) : FlowCollector<Int> {

  override suspend fun emit(value: Int) {
    if (hourSelectorState.firstVisibleItemIndex != value) {
      collector.emit(value)
    }
  }
}

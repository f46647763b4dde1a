/*
 * Wraps a source flow so that each collection runs through ChangedHourCollector, dropping any
 * index the hour list already shows first.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangedHourFlow(
  private val source: Flow<Int>,
  private val hourSelectorState: LazyListState
) : Flow<Int> {

  override suspend fun collect(collector: FlowCollector<Int>) {
    // The check runs at emit time, so it compares against the list's scroll position at that
    // moment.
    source.collect(ChangedHourCollector(collector, hourSelectorState))
  }
}

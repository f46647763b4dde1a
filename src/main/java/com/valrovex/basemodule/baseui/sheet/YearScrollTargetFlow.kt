/*
 * Converts a year-list index into an absolute item index in the same cycle as the first visible
 * item: with 10 years, first visible 23 and index 4, it emits 24.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class YearScrollTargetFlow(
    private val upstream: Flow<Int>,
    private val yearSelectorState: LazyListState,
    private val state: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(YearScrollTargetCollector(collector, yearSelectorState, state))
}

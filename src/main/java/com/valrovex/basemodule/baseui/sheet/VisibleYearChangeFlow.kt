/*
 * Passes each upstream index downstream unless it equals the list's first visible item index at
 * that moment, by collecting upstream through VisibleYearChangeCollector.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VisibleYearChangeFlow(
    private val upstream: Flow<Int>,
    private val yearSelectorState: LazyListState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect(VisibleYearChangeCollector(collector, yearSelectorState))
}

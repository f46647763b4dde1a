/*
 * Applies HourRebaseCollector to a source of hour indexes, so the scroll position is read at each
 * emission, not when the flow is built.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HourRebaseFlow(
    private val source: Flow<Int>,
    private val state: LazyListState,
    private val startState: TimeSelectorState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(HourRebaseCollector(collector, state, startState))
}

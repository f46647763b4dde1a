/*
 * Maps a flow of nullable minute strings to Ints by collecting it through MinuteStateMapCollector.
 * A new MinuteStateMapCollector wraps the shared state on every collect.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedMinuteFlow(
    private val source: Flow<String?>,
    private val state: TimeSelectorState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(MinuteStateMapCollector(collector, state))
    }
}

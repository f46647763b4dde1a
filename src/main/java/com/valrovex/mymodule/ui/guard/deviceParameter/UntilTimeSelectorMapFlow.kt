/*
 * Wraps an upstream Int flow and turns each hour into its index in the end state's hour list, so 7
 * is looked up as "07" and an absent entry yields -1.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UntilTimeSelectorMapFlow(
    private val upstream: Flow<Int>,
    private val endState: TimeSelectorState,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UntilTimeSelectorMapCollector(collector, endState))
    }
}

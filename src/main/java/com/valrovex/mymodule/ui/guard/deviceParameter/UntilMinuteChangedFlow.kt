/*
 * Wraps an upstream Int flow so that every collection passes its values through
 * UntilMinuteChangedCollector, which drops indexes equal to the minute list's first visible item.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UntilMinuteChangedFlow(
    private val upstream: Flow<Int>,
    private val minuteSelectorState: LazyListState
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {

        // A new wrapper is built on each collect call, so every subscriber gets its own.
        val upstreamCollector = UntilMinuteChangedCollector(
            collector = collector,
            minuteSelectorState = minuteSelectorState
        )

        upstream.collect(upstreamCollector)
    }
}

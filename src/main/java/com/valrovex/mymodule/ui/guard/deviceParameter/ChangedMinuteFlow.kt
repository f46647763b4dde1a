/*
 * Wraps an upstream flow of minute indexes so each collection filters through
 * ChangedMinuteCollector against one list state.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangedMinuteFlow(
    private val flow: Flow<Int>,
    private val minuteSelectorState: LazyListState
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call wraps its own downstream collector.
        flow.collect(ChangedMinuteCollector(collector, minuteSelectorState))
    }
}

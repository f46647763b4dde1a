/*
 * Wraps a source so its collectors only see indexes that differ from the first visible item at the
 * moment of emission.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollChangeFlow(private val source: Flow<Int>, private val state: LazyListState) :
    Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        source.collect(ScrollChangeCollector(collector, state))
}

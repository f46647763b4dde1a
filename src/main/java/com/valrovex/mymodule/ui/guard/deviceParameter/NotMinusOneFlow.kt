/*
 * Wraps a source flow so collectors receive every value except -1, filtering through
 * NotMinusOneCollector on each collection.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotMinusOneFlow(
    private val source: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(NotMinusOneCollector(collector))
    }
}

/*
 * Filters an upstream Int flow through UntilMinuteValidCollector, so collectors never receive -1,
 * building a new wrapper on each collect.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UntilMinuteValidFlow(
    private val upstream: Flow<Int>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UntilMinuteValidCollector(collector))
    }
}

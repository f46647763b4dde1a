/*
 * Wraps an upstream Int flow so that each collection runs through
 * UntilTimeSelectorFilterCollector, which drops every -1 value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UntilTimeSelectorFilterFlow(
    private val upstream: Flow<Int>,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(UntilTimeSelectorFilterCollector(collector))
    }
}

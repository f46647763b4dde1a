package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters out invalid hour selector index values
 */
class HourFilterFlow(private val flow: Flow<Int>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect wraps the caller's collector in a new filter and re-collects upstream.
        flow.collect(HourFilterCollector(collector))
    }
}

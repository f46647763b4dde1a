package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out invalid hour selector index values
 */
class HourFilterCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // -1 is what indexOf gives for a missing hour, so it never goes downstream.
        if (value != -1) {
            collector.emit(value)
        }
    }
}

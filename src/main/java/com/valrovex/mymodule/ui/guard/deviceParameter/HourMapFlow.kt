package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that maps an hour value to its index in the hour list
 */
class HourMapFlow(private val flow: Flow<Int>, private val state: TimeSelectorState) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // A new collector is built for each collect, and upstream is collected again each time.
        flow.collect(HourMapCollector(collector, state))
    }
}

package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

public class UntilTimeSelectorFilterCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int> {
    /**
     * Other values, index 0 included, reach the downstream collector unchanged and in order.
     */
    override suspend fun emit(value: Int) {
        // -1 means the hour was not found in the hour list
        if (value != -1) {
            collector.emit(value)
        }
    }
}

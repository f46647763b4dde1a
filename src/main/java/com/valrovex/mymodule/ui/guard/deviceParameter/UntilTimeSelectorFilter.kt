/*
 * Forwards each emitted Int to the wrapped collector, except the value -1, which is silently
 * dropped.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

internal class UntilTimeSelectorFilter(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value != -1) {
            collector.emit(value)
        }
    }
}

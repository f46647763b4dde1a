package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only -1 is dropped; every other value reaches the wrapped collector unchanged.
 */
internal class YearFilterCollector(private val collector: FlowCollector<Int>) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // -1 means the year was not found in the year list
        if (value != -1) collector.emit(value)
    }
}

/*
 * Drops -1 values and forwards every other integer unchanged to the wrapped collector.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.flow.FlowCollector

class NotMinusOneCollector(
    private val collector: FlowCollector<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (value == -1) return
        collector.emit(value)
    }
}

/*
 * Passes every index downstream except -1, which is dropped without emitting anything.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.FlowCollector

internal class ValidIndexCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value != -1) collector.emit(value)
    }
}

/*
 * Maps each emitted year to the index of its decimal string in the state's year list, or -1.
 */
package com.valrovex.basemodule.baseui.sheet

import kotlinx.coroutines.flow.FlowCollector

internal class YearListIndexCollector(
    private val collector: FlowCollector<Int>,
    private val state: TimeSelectorState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) =
        collector.emit(state.yearList.indexOf(value.toString()))
}

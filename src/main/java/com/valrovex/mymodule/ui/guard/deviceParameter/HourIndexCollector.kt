/*
 * Turns each hour the source emits into its index in startState.hourList and forwards that index.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

internal class HourIndexCollector(
    private val collector: FlowCollector<Int>,
    private val startState: TimeSelectorState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val newHour = value.toString().padStart(2, '0')
        // A value whose two-digit text is not in the list gives -1, which is still forwarded.
        val indexOf = startState.hourList.indexOf(newHour)
        collector.emit(indexOf)
    }
}

/*
 * Converts each emitted minute into its position in endState.minuteList by matching zero-padded
 * two-digit text, so 5 looks up "05"; a missing entry yields -1.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.flow.FlowCollector

class MapToIndexCollector(
    private val collector: FlowCollector<Int>,
    private val endState: TimeSelectorState,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a Number fails this cast.
        val minute = (value as Number).toInt()

        collector.emit(
            endState.minuteList.indexOf(
                minute.toString().padStart(2, '0'),
            ),
        )
    }
}

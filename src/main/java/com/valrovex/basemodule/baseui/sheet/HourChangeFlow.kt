/*
 * Wraps an index flow so HourChangeCollector drops values equal to the hour list's first visible
 * item.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HourChangeFlow(
    private val flow: Flow<Int>,
    private val hourSelectorState: LazyListState
) : Flow<Int> {


    override suspend fun collect(collector: FlowCollector<Int>) {
        // The list position is read at each emission.
        flow.collect(HourChangeCollector(collector, hourSelectorState))
    }
}

/*
 * Forwards hour indices downstream, dropping any that the hour list already shows as its first
 * visible item.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.flow.FlowCollector

internal class HourChangeCollector(
    private val collector: FlowCollector<Int>,
    private val hourSelectorState: LazyListState
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // An equal index emits nothing.
        hourSelectorState.takeIf { it.firstVisibleItemIndex != value }
            ?.also { collector.emit(value) }
    }
}

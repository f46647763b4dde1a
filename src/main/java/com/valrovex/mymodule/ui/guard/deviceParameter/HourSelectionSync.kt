/*
 * Keeps the hour list's scroll position in step with the time state, using a snapshot-driven flow
 * and a coroutine launched in the receiver scope that runs until that scope is cancelled.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// 无基类，顶层函数
fun CoroutineScope.syncHourSelection(
    state: TimeSelectorState,
    hourSelectorState: LazyListState
) {
    // The wrappers run from the inside out: IndexFilterFlow drops -1 before HourMapFlow, and
    // MinuteChangeFilterFlow skips any index already at the top of hourSelectorState.
    MinuteChangeFilterFlow(
        HourMapFlow(
            IndexFilterFlow(MinuteIndexMapFlow(snapshotFlow(HourSnapshot(state)), state)),
            hourSelectorState,
            state
        ),
        hourSelectorState
    )
        .onEach { hourSelectorState.scrollToIndex(it) }
        .launchIn(this) // 在调用处的协程作用域中启动
}

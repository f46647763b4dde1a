/*
 * Builds a flow chain and launches it in the given scope. The chain starts from a snapshotFlow
 * over endState and passes through several wrapping stages. Among them, UntilHourMappedFlow turns
 * an hour into an index on the hour list. Each result is handed to an action on hourSelectorState.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class UntilTimeSelectorSync(
    private val endState: TimeSelectorState,
    private val hourSelectorState: LazyListState
) {

    fun start(scope: CoroutineScope) {

        // snapshotFlow runs the block again whenever snapshot state it read changes, and emits
        // only values that differ from the last one.
        val endHour = snapshotFlow(UntilTimeSelectorEndHour(endState))

        val hourText = UntilTimeSelectorHourFlow(endHour, endState)

        val distinct = UntilTimeSelectorValidFlow(hourText)

        val mapped = UntilHourMappedFlow(
            upstream          = distinct,
            hourSelectorState = hourSelectorState,
            endState          = endState
        )

        val changed = UntilTimeSelectorHourChanges(mapped, hourSelectorState)

        // Collection runs until the scope is cancelled. Calling start twice launches two separate
        // chains.
        changed
            .onEach(UntilTimeSelectorHourScroll(hourSelectorState))
            .launchIn(scope)
    }
}

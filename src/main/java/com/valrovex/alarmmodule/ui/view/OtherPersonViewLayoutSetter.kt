/*
 * Snapshots the layout container's state as a RawConstraintSet. The first snapshot, taken while
 * start or end is null, seeds both states with the same set; every later snapshot is pushed to the
 * channel.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

internal class OtherPersonViewLayoutSetter(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends, and its result is ignored here, so a snapshot the channel cannot
        // accept is dropped.
        if (start.value == null || end.value == null) {
            start.value = rawConstraintSet
            end.value = start.value
        } else
            channel.trySend(rawConstraintSet)
    }
}

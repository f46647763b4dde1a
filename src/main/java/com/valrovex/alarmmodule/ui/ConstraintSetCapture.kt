/*
 * Takes a snapshot of the scope's current constraints on each call. The first snapshot fills both
 * the start and end states, and every later one goes into the channel.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The first capture seeds both states; later captures are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = set
            // End holds the same snapshot as start, so the two states match after the first call.
            end.value = start.value
            return
        }
        // trySend does not suspend, so a set the channel cannot accept is dropped.
        channel.trySend(set)
    }
}

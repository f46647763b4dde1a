/*
 * When invoked, takes the ConstraintLayoutScope's container state as a RawConstraintSet. The first
 * one fills both start and end, and later ones are sent to the channel.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetCaptureLambda(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val state = scope.containerObject
        val rawState = RawConstraintSet(state.clone())
        // If either start or end is unset, both get the same set. trySend does not suspend, so
        // this non-suspending lambda can call it.
        if (start.value == null || end.value == null) {
            start.value = rawState
            end.value = start.value
        } else {
            channel.trySend(rawState)
        }
    }
}

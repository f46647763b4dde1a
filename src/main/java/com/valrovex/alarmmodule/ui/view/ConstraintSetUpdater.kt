/*
 * Captures the layout scope's current constraints as a raw set. The first capture seeds both the
 * start and end states, and each later capture goes to the channel.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        if ((start.value != null) && (end.value != null)) {
            // trySend does not suspend, so a set the channel cannot accept at once is not
            // delivered.
            channel.trySend(rawConstraintSet)
        } else {
            start.value = rawConstraintSet // also set end
            end.value = start.value
        }
    }
}

/*
 * Captures the current constraints of a ConstraintLayoutScope as a RawConstraintSet, then either
 * seeds the start and end states or sends the set into a channel.
 */
package com.valrovex.loginmodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Wraps a clone of the scope's container object, not the object itself.
        val rawSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, further sets go through the channel; otherwise seed both.
        if (start.value != null && end.value != null) {
            channel.trySend(rawSet)
        } else {
            start.value = rawSet
            // End is given the same instance just stored in start, so after the first run both
            // states hold one identical set.
            end.value = start.value
        }
    }
}

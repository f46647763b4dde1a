package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Captures the current constraint set; once both start and end states exist,
 * further sets are sent to the channel instead.
 */
class SystemNotificationViewLayoutUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Wraps a clone, not the live container object itself.
        val set = RawConstraintSet(scope.containerObject.clone())
        // Sends only when both are set; if either is null, both are overwritten.
        if (start.value != null && end.value != null) {
            // trySend never suspends; a full or closed channel drops the set unreported.
            channel.trySend(set)
        } else {
            start.value = set
            // End gets the same instance as start, so every later call sends.
            end.value = start.value
        }
    }
}

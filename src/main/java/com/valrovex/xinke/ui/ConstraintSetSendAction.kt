// Members used here are internal to the ConstraintLayout library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Used as a plain () -> Unit. Each call snapshots the scope's constraints and either seeds the two
 * states or queues the snapshot.
 */
internal class ConstraintSetSendAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Wraps a clone of the scope's container object.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both states are set, later snapshots go to the channel. trySend does not suspend
        // and reports failure instead.
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        } else {
            // On the first call, both states get the same set, so start and end begin identical.
            start.value = rawConstraintSet
            end.value = start.value
        }
    }
}

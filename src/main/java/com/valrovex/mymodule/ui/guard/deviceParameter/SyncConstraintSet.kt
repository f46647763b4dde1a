/*
 * Runs as a SideEffect after each card composition and snapshots the scope's current constraints.
 * The first snapshot fills both start and end with the same set. Each later snapshot goes into the
 * channel.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class SyncConstraintSet(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the snapshot unchanged when the scope is reset and rebuilt on the next
        // pass.
        val currentSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are sent through the channel.
        if (start.value == null || end.value == null) {
            start.value = currentSet
            end.value = start.value
        } else {
            // trySend does not suspend; a set the channel cannot accept is not delivered.
            channel.trySend(currentSet)
        }
    }
}

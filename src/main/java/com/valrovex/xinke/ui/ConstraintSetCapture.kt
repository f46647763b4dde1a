// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        // Clone, so later edits to containerObject do not reach this snapshot.
        val newRcs = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot seeds both states; later ones are queued on the channel
        if (start.value == null || end.value == null) {
            start.value = newRcs
            // end gets the same instance as start, not a copy.
            end.value = start.value
        } else {
            // trySend never suspends; a full or closed channel drops this snapshot.
            channel.trySend(newRcs)
        }
    }
}

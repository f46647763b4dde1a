/*
 * Each call snapshots the scope's container object into a RawConstraintSet. The first snapshot
 * becomes both the start and end state, and later snapshots go to the channel.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class PairAndBlueScanFragmentConstraintUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val compositionCount =  RawConstraintSet(scope.containerObject.clone())
        // The first set initialises both states; later sets are queued on the channel
        if (start.value != null && end.value != null) {
            // trySend does not suspend; if the channel is full or closed, this snapshot is dropped
            // and the result is ignored.
            channel.trySend(compositionCount)
        } else {
            start.value = compositionCount
            // End holds the same instance as start, so both describe one layout until a later set
            // arrives.
            end.value = start.value
        }
    }

}

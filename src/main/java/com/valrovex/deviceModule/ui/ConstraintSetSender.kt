/*
 * Each call captures the scope's current constraints as a RawConstraintSet. The set either fills
 * the start and end states or is handed on through the channel.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets are passed on through the channel
        if (start.value != null && end.value != null) {
            // trySend never suspends. If the channel cannot accept the set, the failed result is
            // ignored and this set is dropped.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // Both states now refer to the same set object.
            end.value = start.value
        }
    }
}

/*
 * Takes a snapshot of the layout scope's current constraints as a RawConstraintSet on each call.
 * The first snapshot seeds both the start and end states, and later snapshots are queued on the
 * channel.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/** ConstraintSet 发射器 */
private class RequestNotificationViewConstraintSetEmitter(
    private val scope: ConstraintLayoutScope,
    private val startState: MutableState<RawConstraintSet?>,
    private val endState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val newValue = RawConstraintSet(scope.containerObject.clone())
        // While either state is still null, both states end up holding the same snapshot.
        if (startState.value == null || endState.value == null) {
            startState.value = newValue
            endState.value = startState.value
        } else {
            channel.trySend(newValue)
        }
    }
}

/*
 * When invoked, snapshots the scope's container constraints; the first snapshot fills both start
 * and end states, and later ones are sent to the channel.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ItemDealDetailConstraintAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            end.value = start.value
        } else {
            // trySend never suspends and its result is ignored, so a snapshot the channel refuses
            // is lost.
            channel.trySend(constraintSet)
        }
    }

}

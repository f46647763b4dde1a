/*
 * On each call, snapshots the scope's current constraints as a RawConstraintSet. The first call
 * seeds both shared states; later snapshots are queued on the channel.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetSender(private val scope: ConstraintLayoutScope,
                                  private val start: MutableState<RawConstraintSet?>,
                                  private val  end: MutableState<RawConstraintSet?>,
                                  private val channel: Channel<RawConstraintSet> ) : () -> Unit {
    override fun invoke() {
        val cloned = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both get the same snapshot. Otherwise trySend queues it without
        // suspending.
        if (start.value != null && end.value != null) {
            channel.trySend(cloned)
        } else {
            start.value = cloned
            end.value = start.value
        }
    }
}

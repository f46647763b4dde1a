/*
 * Clones the layout scope's container into a RawConstraintSet each time it is invoked, then either
 * sends that snapshot or stores it, depending on state.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class PageLayoutChannelSendAction(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // The snapshot is sent only when both start and end are set; if either is null, both are
        // overwritten, so the first call seeds them with the same set.
        if (start.value != null && end.value != null) {
            // trySend never suspends, and the result of a failed send is ignored.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}

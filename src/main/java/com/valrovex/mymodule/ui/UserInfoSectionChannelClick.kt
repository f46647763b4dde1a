/*
 * Builds a click handler that snapshots the scope's current constraints as a RawConstraintSet.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private fun UserInfoSectionChannelClick(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet>
): () -> Unit = {
    val value = RawConstraintSet(
        scope.containerObject.clone()
    )
    if (start.value != null && end.value != null) {
        // Once both states hold a set, later snapshots go to the channel; trySend does not suspend
        // and its result is ignored.
        channel.trySend(value)
    } else {
        start.value = value
        end.value = start.value
    }
}

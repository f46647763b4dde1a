// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * Returns a callback that clones the scope's current container into a RawConstraintSet. While
 * either start or end is still null, the snapshot becomes both of them. After that, every new
 * snapshot is offered to the channel with trySend, and its result is ignored.
 */
internal inline fun CaptureConstraintSet(
    scope: ConstraintLayoutScope,
    start: MutableState<RawConstraintSet?>,
    end: MutableState<RawConstraintSet?>,
    channel: Channel<RawConstraintSet?>
): () -> Unit = {
    val cs = RawConstraintSet(scope.containerObject.clone())
    when {
        start.value == null || end.value == null -> {
            start.value = cs
            // end gets the same object as start, not a second clone.
            end.value = start.value
        }

        else -> channel.trySend(cs)
    }
}

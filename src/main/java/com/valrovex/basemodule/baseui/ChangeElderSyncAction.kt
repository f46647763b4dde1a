/*
 * Snapshots the scope's current constraints after composition. Until both start and end hold a
 * set, the snapshot seeds both with the same object; after that, each new snapshot goes to the
 * channel instead.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ChangeElderSyncAction(
    private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override operator fun invoke() {
        // Cloning decouples the snapshot from the scope's container object, which later passes
        // keep mutating.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend, so it can be called from this plain callback.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            end.value = start.value
        }
    }
}

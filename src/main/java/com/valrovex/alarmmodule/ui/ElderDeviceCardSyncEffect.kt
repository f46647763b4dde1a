/*
 * Side effect that takes a snapshot of the scope's current constraints after composition. It then
 * either seeds the start and end states or forwards the snapshot through the channel.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ElderDeviceCardSyncEffect(
    private val scope: ConstraintLayoutScope, private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>, private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // Cloning keeps the snapshot from sharing the scope's container, which later compositions
        // rewrite.
        val value = RawConstraintSet(scope.containerObject.clone())
        // On the first run both states are null, so both are set to the same snapshot. After that,
        // for example on a recomposition with a new selection, the snapshot goes to the channel
        // with trySend, which does not suspend.
        if (start.value == null || end.value == null) {
            start.value = value
            end.value = start.value
        } else {
            channel.trySend(value)
        }
    }
}

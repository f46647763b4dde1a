package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class RemindItemConstraintSync(
    var scope: ConstraintLayoutScope,
    var start: MutableState<RawConstraintSet?>,
    var end: MutableState<RawConstraintSet?>,
    var channel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // Snapshot the current constraints: the first snapshot fills both
        // start and end, later ones are sent through the channel.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends, so this can run inside a SideEffect.
        if (start.value != null && end.value != null) {
            channel.trySend(rawConstraintSet)
        } else {
            start.value = rawConstraintSet
            // Both start and end hold the same first snapshot.
            end.value = start.value
        }
    }

}

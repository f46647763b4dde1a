/*
 * Captures layout snapshots from a ConstraintLayoutScope when invoked. The first snapshot seeds
 * both start and end states. Each later one is offered to the channel for a consumer to pick up.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlin.Unit
import kotlinx.coroutines.channels.Channel

class ElderInfoConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    // The first snapshot seeds both states; later snapshots are sent through the channel.
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // If either state is null, both are reset to the new snapshot. For example, a set start
        // with a null end is overwritten too.
        if (start.value == null || end.value == null) {
            start.value = set
            // Both states now hold the same RawConstraintSet instance.
            end.value = start.value
        } else {
            // trySend never suspends, and its result is not checked here.
            channel.trySend(set)
        }
    }
}

/*
 * Snapshots the scope's container object into a RawConstraintSet on each call; until both states
 * are non-null it seeds them, and after that it offers each snapshot on the channel.
 */
package com.valrovex.guardmodule.ui

import android.annotation.SuppressLint
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    @SuppressLint("RestrictedApi")
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())
        if (start.value != null && end.value != null) {
            // trySend does not suspend and its result is ignored, so a snapshot the channel
            // refuses is dropped.
            channel.trySend(set)
        } else {
            start.value = set
            end.value = start.value
        }
    }
}

/*
 * Turns the scope's current constraints into a RawConstraintSet after composition. The first run
 * seeds both the start and end states with it, and later runs send it through the channel instead.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintLayoutSideEffect(
    private val scope :ConstraintLayoutScope,
    private val start:MutableState<RawConstraintSet?> ,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
):()->Unit {
    override fun invoke() {
            val raw=  RawConstraintSet(scope.containerObject.clone())
        // If either state is still null, both are set to the same set, so start and end match
        // until a later snapshot is sent.
        if(start.value==null|| end.value==null)
        {
            start.value=raw
            end.value=start.value
        }else
        {
            // trySend does not suspend, and its result is ignored, so a snapshot that cannot be
            // delivered is dropped.
            channel.trySend(raw)
        }
    }
}

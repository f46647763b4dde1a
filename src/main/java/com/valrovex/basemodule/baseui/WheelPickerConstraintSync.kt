/*
 * Each call snapshots the scope's current constraints as a RawConstraintSet. While either state
 * holder is empty, the snapshot seeds both holders; once both are set, later snapshots go to the
 * channel.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class WheelPickerConstraintSync(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>
): () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.containerObject.clone())

        if(start.value != null && end.value != null){
            // trySend never suspends, and its result is ignored, so the snapshot is dropped if the
            // channel cannot accept it.
            channel.trySend(set)
        }else{
            start.value = set
            // end gets the same set as start, so the next call takes the send path.
            end.value = start.value
        }
    }
}

/*
 * Takes a snapshot of a ConstraintLayout scope's constraints on each call. The first snapshot
 * fills both start and end, and later snapshots are sent over the channel.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(private val scope: ConstraintLayoutScope,
    private val start:MutableState<RawConstraintSet?>,
    private val end:MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>) :()->Unit {
    override fun invoke() {
        val set2=RawConstraintSet(scope.containerObject.clone())
        if(start.value==null||end.value==null){
            start.value=set2
            end.value=start.value
        }else{
            // trySend does not suspend, so a full or closed channel drops this snapshot.
            channel.trySend(set2)
        }
    }
}

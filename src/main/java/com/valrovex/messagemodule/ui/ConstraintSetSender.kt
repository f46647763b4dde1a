/*
 * Snapshots the current constraints of a ConstraintLayout scope as a RawConstraintSet and hands
 * the snapshot on. If start or end is still null, both states are seeded with that one snapshot.
 * Once both are set, each later call pushes a new snapshot into the channel for a consumer.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 发送约束指令
 */
 class ConstraintSetSender(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val channel: Channel<ConstraintSet?>
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends. Its result is ignored, so a snapshot the channel cannot accept
        // is lost.
        if (start.value != null && end.value != null) {
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // After this line, end and start hold the same ConstraintSet instance.
            end.value = start.value
        }
    }
}

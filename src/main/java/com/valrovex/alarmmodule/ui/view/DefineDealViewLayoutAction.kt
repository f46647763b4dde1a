/*
 * Each run builds a RawConstraintSet from the scope's container object. On the first run, when
 * beforeLayout is null, both beforeLayout and afterLayout are seeded with that same set. Later
 * runs, with both states set, offer each new set to the animation channel.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class DefineDealViewLayoutAction(
    private val scope: ConstraintLayoutScope,
    private val beforeLayout: MutableState<RawConstraintSet?>,
    private val afterLayout: MutableState<RawConstraintSet?>,
    private val animationChannel: Channel<RawConstraintSet>
) : (() -> Unit) {
    override fun invoke() {
        val set = RawConstraintSet(
            scope.containerObject.clone()
        )
        // Once both layouts are known, later sets go to the channel; otherwise both start from this set.
        beforeLayout.value?.let {
            afterLayout.value?.let {
                // trySend never suspends, and its result is ignored. If the channel is full or
                // closed, this set is dropped.
                animationChannel.trySend(set)
            }
        } ?: run {
            beforeLayout.value = set
            afterLayout.value = beforeLayout.value
        }
    }
}

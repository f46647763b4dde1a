/*
 * Takes a snapshot of the layout's current constraints as a RawConstraintSet and routes it by
 * state. The first snapshot seeds both start and end, and later snapshots go to the channel.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

/**
 * 约束集更新器
 * 用于处理约束集的更新逻辑
 */
internal class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {

    override fun invoke() {
        update()
    }

    fun update() {
        val set = RawConstraintSet(scope.containerObject.clone())
        // trySend does not suspend, so this works from a plain Function0.
        if (start.value != null && end.value != null) {
            // 发送消息给channel
            channel.trySend(set)
        } else {
            start.value = set
            // end gets the same object as start, so both states hold one set after the first call.
            end.value = start.value
        }
    }
}

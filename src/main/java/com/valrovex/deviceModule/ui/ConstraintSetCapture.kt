/*
 * Acts as a no-argument function that snapshots the ConstraintLayout container into a
 * RawConstraintSet on each call. The first call seeds both start and end. Later calls send each
 * new snapshot through the channel.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetCapture(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {

    /** 首次调用时把当前约束同时存入 start 和 end，之后的调用将新约束发送到 channel */
    override fun invoke() {
        val rawSet = RawConstraintSet(scope.containerObject.clone())

        if (start.value == null || end.value == null) {
            // 如果 start 和 end 中的任意一个为 null，一开始来到此处时，start == end == null
            start.value = rawSet
            // After the first call, end and start refer to the same snapshot instance.
            end.value = start.value
        } else {
            // trySend does not suspend, and its result is ignored, so a snapshot the channel
            // cannot take is dropped.
            channel.trySend(rawSet)
        }
    }
}

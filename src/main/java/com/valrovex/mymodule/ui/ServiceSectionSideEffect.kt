/*
 * Snapshots the layout scope's constraint container each time it runs. The first run seeds both
 * states, and once both hold a value, every later snapshot goes to the channel instead.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 初始快照写入 start/end；后续重组若快照已存在则通过 [Channel.trySend] 发送新的约束快照。
 */
internal class ServiceSectionSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        val currentStart = start.value
        if (currentStart != null && end.value != null) {
            // trySend does not suspend. If the channel cannot accept the element, the ignored
            // result means this snapshot is dropped.
            channel.trySend(constraintSet)
        } else {
            start.value = constraintSet
            // end reads back start, so after the first run both states hold the same instance.
            end.value = start.value
        }
    }
}

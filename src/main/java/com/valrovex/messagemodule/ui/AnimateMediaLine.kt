/*
 * Rotates the bar-height list one slot to the right every 400 ms until isPlayVoice turns false.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

/**
 * 绘制语音条动画
 */
suspend fun animateMediaLine(
    arrayLength: SnapshotStateList<Int>,
    isPlayVoice: MutableState<Boolean>
) {
    while (isPlayVoice.value) {
        val last = arrayLength.removeLastOrNull()
        // An empty list gains a single 0 here.
        arrayLength.add(0, last ?: 0)
        delay(400)
    }
}

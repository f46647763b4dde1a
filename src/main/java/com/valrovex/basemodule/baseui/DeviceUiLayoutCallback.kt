/*
 * Snapshots the scope's current constraints whenever it is invoked. The first snapshot seeds both
 * the start and end layout states, and later snapshots are sent to the channel for a consumer to
 * apply.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * 界面变化的回调
 */
class DeviceUiLayoutCallback(private val scope: ConstraintLayoutScope, private val startLayout: MutableState<RawConstraintSet?>, private val endLayout: MutableState<RawConstraintSet?>, private val layoutChannel: Channel<RawConstraintSet>) : () -> Unit
{
    override fun invoke() {
        val newConstraintSet = RawConstraintSet((scope).containerObject.clone())
        // trySend does not suspend, so a snapshot the channel cannot accept at once is not
        // delivered.
        if (startLayout.value != null && endLayout.value != null)
            layoutChannel.trySend(newConstraintSet) //使用trySend(新状态)表达：刷新界面
        else //当布局还未完成的时候（一开始的时候）,应直接赋值
        {
            startLayout.value = newConstraintSet
            endLayout.value = startLayout.value
        }
    }
}

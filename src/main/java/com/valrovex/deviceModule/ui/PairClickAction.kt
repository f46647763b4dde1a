/*
 * Click handler that reads its two states through Ref.ObjectRef, so it acts on whatever states the
 * refs hold at click time.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.library_device.util.LbBleTask
import kotlin.jvm.internal.Ref

/**
 * 隐藏配对结果，停止蓝牙任务并累加点击次数。
 * */
internal class PairClickAction(
    private val showPairResult: Ref.ObjectRef<MutableState<Boolean?>>,
    private val lbBleTask: Ref.ObjectRef<MutableState<LbBleTask?>>,
    private val clickTimes: MutableState<Int>
) : () -> Unit {
    override operator fun invoke() {
        onPairClick()
    }

    private fun onPairClick() {
        // null clears the result, distinct from true or false.
        showPairResult.element.value = null
        // When no task is held, nothing is stopped.
        lbBleTask.element.value?.stop()
        clickTimes.value++
    }
}

/*
 * Click handler that clears the failure state behind a Ref and increments the click counter.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import kotlin.jvm.internal.Ref

/** 失败状态清零，点击次数 +1。 */
private class ResetFailureAndCount(
    private val isFailure: Ref.ObjectRef<MutableState<Int>>,
    private val clickTimes: MutableState<Int>,
) : () -> Unit {
    override operator fun invoke() {
        // Writes to whichever MutableState the ObjectRef holds at call time.
        isFailure.element.value = 0
        clickTimes.value += 1
    }
}

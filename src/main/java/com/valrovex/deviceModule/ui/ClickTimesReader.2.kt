package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

/** 读取当前点击次数。 */
private class ClickTimesReader(
    private val clickTimes: MutableState<Int>,
) : () -> Int {
    /**
     * Reads on each call, returning the current count rather than a snapshot.
     */
    override operator fun invoke(): Int = clickTimes.value
}

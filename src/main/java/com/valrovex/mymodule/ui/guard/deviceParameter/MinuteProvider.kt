/*
 * Function object that reads the state's current minute on each call and may return null.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

/**
 * 分钟提供者 - 从时间状态提供分钟值
 */
 class MinuteProvider(
    private val state: TimeSelectorState
) : () -> Int? {
    override fun invoke(): Int? {
        return state.minute
    }
}

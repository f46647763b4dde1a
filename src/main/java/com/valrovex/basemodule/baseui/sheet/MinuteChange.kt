/*
 * Stores the picked minute string as an integer in state; the index is unused, and non-numeric
 * text makes toInt throw NumberFormatException.
 */
package com.valrovex.basemodule.baseui.sheet

/**
 * 改变滚动状态中的分钟值
 *
 * @param state 滚动状态
 */
internal class MinuteChange(private val state: TimeSelectorState) : (Int, String) -> Unit {
    override fun invoke(index: Int, m: String) {
        state.minute = m.toInt()
    }
}

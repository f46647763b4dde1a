/*
 * Stores the picked year string as an integer in state; the index is unused, and non-numeric text
 * makes toInt throw NumberFormatException.
 */
package com.valrovex.basemodule.baseui.sheet

/**
 * 改变滚动状态中的年份值
 *
 * @param state 年份滚动状态
 */
internal class YearChange(private val state: TimeSelectorState) : (Int, String) -> Unit {
    override fun invoke(index: Int, y: String) {
        state.year = y.toInt()
    }
}

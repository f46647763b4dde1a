/*
 * Supplies the month currently selected in the shared state, read anew each time it is invoked.
 */
package com.valrovex.basemodule.baseui.sheet

/**
 * 月份提供者类
 * 用于从指定的TimeSelectorState中获取当前选择的月份值
 *
 * @param state 时间选择器的状态对象，包含月份、年份等信息
 */
internal class MonthProvider(private val state: TimeSelectorState) : () -> Int {
    override fun invoke(): Int {
        return state.month
    }
}

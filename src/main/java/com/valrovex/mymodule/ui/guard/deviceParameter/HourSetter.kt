/*
 * Function object that parses selected hour text into the state and ignores the index.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

/**
 * 小时设置器 - 将选中的小时文本写入时间状态
 */
 class HourSetter(
    private val state: TimeSelectorState
) : (Int, String) -> Unit {
    override fun invoke(index: Int, h: String) {
        // "08" yields 8, while non-numeric text throws NumberFormatException.
        state.hour = h.toInt()
    }
}

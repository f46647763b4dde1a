/*
 * Picker callback that ignores the index and stores the minute text in endState.minute.
 * Non-numeric text makes toInt throw NumberFormatException.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

// 分钟选择
internal class MinutePicked(
    private val endState: TimeSelectorState
) : Function2<Int, String, Unit> {
    override fun invoke(index: Int, m: String) {
        endState.minute = m.toInt()
    }
}

/*
 * Picker selection callback that ignores the index and stores the selected text, parsed to Int, as
 * endState's minute.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class SetMinuteAction(
    private val endState: TimeSelectorState,
): (Int, String) -> Unit {
    override fun invoke(
        index: Int,
        m: String,
    ) {
        // toInt throws NumberFormatException for non-numeric text.
        endState.setMinute(m.toInt())
    }
}

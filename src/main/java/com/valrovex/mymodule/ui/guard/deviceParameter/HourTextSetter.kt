/*
 * Parses the selected text into the end state's hour; non-numeric text makes toInt throw
 * NumberFormatException.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class HourTextSetter(
    private val endState: TimeSelectorState,
) {
    operator fun invoke(index: Int, text: String) {
        endState.hour = text.toInt()
    }
}

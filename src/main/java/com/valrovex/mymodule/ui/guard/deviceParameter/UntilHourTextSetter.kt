/*
 * Stores a picked hour string in endState.hour as an Int and ignores the index argument.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class UntilHourTextSetter(
    private val endState: TimeSelectorState
) : (Int, String) -> Unit {

    override fun invoke(index: Int, hour: String) {
        // toInt throws NumberFormatException on non-numeric text.
        endState.hour = hour.toInt()
    }
}

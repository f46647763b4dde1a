/*
 * Writes the picked minute label into state.minute as an Int, ignoring the item index.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class MinuteSetter(
    private val state: TimeSelectorState,
) : (Int, String) -> Unit {
    override fun invoke(index: Int, minute: String) {
        state.minute = minute.toInt()
    }
}

/*
 * When invoked, reads the end state's current time and passes it to the given confirm callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

import java.util.Date

internal class UntilMediaTimeSelectorConfirm(
    private val onConfirm: (Date) -> Unit,
    private val endState: TimeSelectorState,
) : () -> Unit {
    override fun invoke() {
        onConfirm(endState.time)
    }
}

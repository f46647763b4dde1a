/*
 * Reads the end time's current minute on each call, so callers always get the live value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class EndMinuteProvider(
    private val endState: TimeSelectorState,
) {
    operator fun invoke(): Int = endState.minute
}

/*
 * Reads endState.minute on each call and returns it as it is, without caching.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class UntilMinuteGetter(
    private val endState: TimeSelectorState
) : () -> Int {

    override fun invoke(): Int {
        return endState.minute
    }
}

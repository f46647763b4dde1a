/*
 * Returns state.hour freshly on each call, as a plain function.
 */
package com.valrovex.basemodule.baseui.sheet

internal class HourProvider(
    private val state: TimeSelectorState
) : () -> Int {

    override fun invoke(): Int = state.hour
}

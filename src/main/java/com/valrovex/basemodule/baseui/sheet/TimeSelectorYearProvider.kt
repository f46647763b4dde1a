/*
 * Reads the state's current year each time it is invoked.
 */
package com.valrovex.basemodule.baseui.sheet

internal class TimeSelectorYearProvider(private val state: TimeSelectorState) : () -> Int {
    override fun invoke() = state.year
}

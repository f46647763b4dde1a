/*
 * Stores the given day string, parsed, into state.day; the index is ignored.
 */
package com.valrovex.basemodule.baseui.sheet

internal class DaySetter(
    private val state: TimeSelectorState
) : (Int, String) -> Unit {

    override fun invoke(index: Int, day: String) {
        state.day = day.toInt()
    }
}

/*
 * Callback that parses the chosen hour string into the shared state's hour.
 */
package com.valrovex.basemodule.baseui.sheet

internal class HourSetter(private val state: TimeSelectorState) : (Int, String) -> Unit {

    override fun invoke(index: Int, h: String) {
        state.hour = h.toInt()
    }
}

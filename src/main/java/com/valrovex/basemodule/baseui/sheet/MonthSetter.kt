/*
 * Stores the second argument, parsed to Int, as the month; non-numeric text throws.
 */
package com.valrovex.basemodule.baseui.sheet

internal fun monthSetter(state: TimeSelectorState): (Int, String) -> Unit = { _, newMonth ->
    state.month = newMonth.toInt()
}

/*
 * Function object that reads the shared state's current minute, which may be null.
 */
package com.valrovex.basemodule.baseui.sheet

internal class MinuteGetter(private val state: TimeSelectorState) : () -> Int? {

    override fun invoke(): Int? = state.minute
}

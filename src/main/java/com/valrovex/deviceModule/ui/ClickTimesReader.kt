/*
 * Wraps a click-counter state as a function that returns its current value.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class ClickTimesReader(
    private val clickTimes: MutableState<Int>
) : () -> Int {
    override fun invoke(): Int {
        return clickTimes.value
    }
}

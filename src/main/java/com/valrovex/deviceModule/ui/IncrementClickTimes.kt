/*
 * Wraps a click-counter state as a callback that adds one to it.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class IncrementClickTimes(
    private val clickTimes: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        clickTimes.value++
    }
}

/*
 * Raises the radius state by 50 on each call, capped at 10,000; for example, 9,980 becomes 10,000.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

private class FenceTopViewRadiusIncrease(private val radiusNumber1: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        radiusNumber1.value =
            (radiusNumber1.value + 50).coerceAtMost(10_000)
    }
}

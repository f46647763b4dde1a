/*
 * Lowers the radius state by 50 on each call, never below 200; for example, 220 becomes 200.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

private class FenceTopViewRadiusDecrease(private val radiusNumber1: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        radiusNumber1.value =
            (radiusNumber1.value - 50).coerceAtLeast(200)
    }
}

/*
 * Exposes the selected elder index as a no-argument function that reads the shared Compose state
 * on every call.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

class ElderIndexProvider(
    private val elderCurrent: MutableState<Int>,
) : () -> Int {
    override fun invoke(): Int = elderCurrent.value
}

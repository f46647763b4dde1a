/*
 * Writes a new elder index into the shared Compose state, so anything reading that state sees the
 * change.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

class ElderIndexSetter(
    private val elderCurrent: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        elderCurrent.value = index
    }
}

/*
 * Sets the shared sex state to "2" when invoked, overwriting any earlier value.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class Wr5dSetSexSecond(
    private val sex: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        sex.value = "2"
    }
}

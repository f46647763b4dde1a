/*
 * Sets the selected option to the first radio option; radioOptions needs at least one entry or
 * invoke throws.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

class SelectFirstOption(
    private val selectedOption: MutableState<String>,
    private val radioOptions: List<String>,
) : () -> Unit {
    override fun invoke() {
        selectedOption.value = radioOptions[0]
    }
}

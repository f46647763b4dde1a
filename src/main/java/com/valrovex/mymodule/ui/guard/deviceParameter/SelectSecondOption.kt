/*
 * Sets the selected option to the second radio option; radioOptions needs at least two entries or
 * invoke throws.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

class SelectSecondOption(
    private val selectedOption: MutableState<String>,
    private val radioOptions: List<String>,
) : () -> Unit {
    override fun invoke() {
        selectedOption.value = radioOptions[1]
    }
}

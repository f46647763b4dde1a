/*
 * Clears the second contact's value and display name in one call, both set to the empty string.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class ClearSecondContactAction(
    private val secondContact: MutableState<String>,
    private val secondContactName: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        secondContact.value = ""
        secondContactName.value = ""
    }
}

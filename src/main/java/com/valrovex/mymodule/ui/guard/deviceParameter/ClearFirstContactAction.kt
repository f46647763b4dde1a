/*
 * Resets the first contact and its name to empty strings together, so neither is left set without
 * the other.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class ClearFirstContactAction(
    private val firstContact: MutableState<String>,
    private val firstContactName: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        firstContact.value = ""
        firstContactName.value = ""
    }
}

/*
 * Clears the third contact and its name; if this name state is the one given to the call card, the
 * card shows its prompt again.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class ClearThirdContactAction(
    private val thirdContact: MutableState<String>,
    private val thirdContactName: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        thirdContact.value = ""
        thirdContactName.value = ""
    }
}

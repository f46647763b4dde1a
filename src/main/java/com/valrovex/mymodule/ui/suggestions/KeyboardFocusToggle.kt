/*
 * Shows the software keyboard when a field gains focus and hides it when focus is lost.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardFocusToggle(
    private val keyboardController: SoftwareKeyboardController?
) : (FocusState) -> Unit {

    /**
     * A null controller makes both branches do nothing.
     */
    override fun invoke(value: FocusState) {
        if (value.isFocused) {
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }
}

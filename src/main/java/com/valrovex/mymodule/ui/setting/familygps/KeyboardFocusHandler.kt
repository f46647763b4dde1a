/*
 * Ties the software keyboard to focus: gaining focus shows it and losing focus hides it.
 */
package com.valrovex.mymodule.ui.setting.familygps

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * 处理焦点->页面的键盘
 * @param keyboardController Controller for software keyboard
 */
private class KeyboardFocusHandler(private val keyboardController: SoftwareKeyboardController?) :
    (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        // When keyboardController is null, both branches do nothing.
        if (p1.isFocused) {
            keyboardController?.show()
        } else {
            keyboardController?.hide()
        }
    }
}

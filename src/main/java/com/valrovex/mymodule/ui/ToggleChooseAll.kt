/*
 * Flips the choose-all flag between 1 and 0; any other value, such as 2, becomes 1.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState

private class ToggleChooseAll(
    private val chooseAllDelegate: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        chooseAllDelegate.value =
            if (chooseAllDelegate.value == 1) 0 else 1
    }
}

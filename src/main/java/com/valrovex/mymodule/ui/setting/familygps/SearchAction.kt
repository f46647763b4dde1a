/*
 * When a keyboard action fires, calls onSearch with the input captured at construction. The
 * KeyboardActionScope argument is never used.
 */
package com.valrovex.mymodule.ui.setting.familygps

import androidx.compose.foundation.text.KeyboardActionScope

private class SearchAction(private val onSearch: (String) -> Unit, private val input: String) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(k: KeyboardActionScope) {
        onSearch.invoke(input)
    }
}

/*
 * Accepts a search string and discards it without changing any state.
 */
package com.valrovex.mymodule.ui.setting.familygps

private object IgnoreSearchText : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}

/*
 * Returns each given string unchanged, as a pass-through (String) -> String formatter.
 */
package com.valrovex.basemodule.baseui

internal object SingleListPickerPre1Identity: (String) -> String {
    override fun invoke(it: String): String  = it
}

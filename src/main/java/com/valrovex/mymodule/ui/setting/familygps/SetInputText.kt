/*
 * Forwards each string, unchanged, to the wrapped setInput function.
 */
package com.valrovex.mymodule.ui.setting.familygps

private class SetInputText(private val setInput: (String) -> Unit) : (String) -> Unit {
    override fun invoke(p1: String) {
        setInput.invoke(p1)
    }
}

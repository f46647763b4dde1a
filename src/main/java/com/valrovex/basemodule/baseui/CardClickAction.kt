/*
 * Adapts a lambda into a Function0 object whose invoke simply calls it.
 */
package com.valrovex.basemodule.baseui

private class CardClickAction(private val click: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        click()
    }
}

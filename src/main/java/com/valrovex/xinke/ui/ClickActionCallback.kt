/*
 * Wraps a no-argument lambda so invoking this object runs it.
 */
package com.valrovex.xinke.ui

internal class ClickActionCallback(private val clickAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickAction()
    }
}

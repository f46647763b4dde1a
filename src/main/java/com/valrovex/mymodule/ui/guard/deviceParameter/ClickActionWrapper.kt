/*
 * Forwards each invocation to the wrapped click lambda.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class ClickActionWrapper(private val clickAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickAction()
    }
}

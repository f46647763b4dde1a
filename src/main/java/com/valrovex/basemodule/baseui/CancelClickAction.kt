/*
 * Wraps the cancel callback in a function object that runs it on each invoke.
 */
package com.valrovex.basemodule.baseui

private class CancelClickAction(
    private val cancelAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        cancelAction()
    }
}

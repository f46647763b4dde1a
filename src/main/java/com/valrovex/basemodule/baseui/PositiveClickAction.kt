/*
 * Wraps the positive callback in a function object that calls it on each invoke.
 */
package com.valrovex.basemodule.baseui

private class PositiveClickAction(
    private val positiveAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        positiveAction()
    }
}

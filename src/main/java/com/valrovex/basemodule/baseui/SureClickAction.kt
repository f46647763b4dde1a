/*
 * Wraps sureAction in a function object that calls it unchanged on each invoke.
 */
package com.valrovex.basemodule.baseui

private class SureClickAction(
    private val sureAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        sureAction()
    }
}

/*
 * A function object whose invoke simply forwards to the wrapped cancel callback.
 */
package com.valrovex.deviceModule.ui

private class CancelAction(
    private val cancel: () -> Unit
) : () -> Unit {
    override fun invoke() {
        cancel()
    }
}

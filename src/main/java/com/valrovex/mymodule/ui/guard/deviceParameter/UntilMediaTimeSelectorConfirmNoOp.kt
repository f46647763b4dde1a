/*
 * A callable with no arguments whose invocation has no effect.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal object UntilMediaTimeSelectorConfirmNoOp : () -> Unit {
    override fun invoke() {}
}

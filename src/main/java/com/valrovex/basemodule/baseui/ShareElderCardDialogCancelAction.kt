/*
 * Zero-argument callback that forwards each call to the wrapped cancel function.
 */
package com.valrovex.basemodule.baseui

internal class ShareElderCardDialogCancelAction(private val cancel: () -> Unit) : () -> Unit {
    override fun invoke() {
        cancel()
    }
}

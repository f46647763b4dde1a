/*
 * Zero-argument callback that forwards each call to the wrapped scanAction function.
 */
package com.valrovex.basemodule.baseui

internal class ShareElderCardDialogScanAction(
    private val scanAction: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        scanAction()
    }
}

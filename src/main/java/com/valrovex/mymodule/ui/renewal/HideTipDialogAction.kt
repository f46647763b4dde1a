/*
 * Click callback that closes the tip dialog by setting showTipDialog to false.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState

internal class HideTipDialogAction(
    private val showTipDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showTipDialog.value = false
    }
}

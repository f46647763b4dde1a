/*
 * Callback that closes the dialog by writing false into the shared Boolean visibility state.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState

private class DismissTipDialog(
    private val showTipDialogDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTipDialogDelegate.value = false
    }
}

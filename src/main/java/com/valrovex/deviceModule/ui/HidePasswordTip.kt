package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

/**
 * Sets showTipPasswordEmpty to false and does not save, unlike ConfirmSave.
 */
private class HidePasswordTip(
    private val showTipPasswordEmpty: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTipPasswordEmpty.value = false
    }
}

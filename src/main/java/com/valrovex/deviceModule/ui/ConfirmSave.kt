/*
 * Hides the empty-password tip, then runs saveAction. The tip flag is already false when the save
 * starts.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

private class ConfirmSave(
    private val saveAction: () -> Unit,
    private val showTipPasswordEmpty: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showTipPasswordEmpty.value = false
        saveAction()
    }
}

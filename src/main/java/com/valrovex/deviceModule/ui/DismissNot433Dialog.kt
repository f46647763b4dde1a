/*
 * Callback that closes the not-433 dialog by setting its shared flag to false.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class DismissNot433Dialog(private val showNot433Dialog: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        showNot433Dialog.value = false
    }

}

/*
 * Click handler that hides the dialog first, then runs iDealIt.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState

class AlarmDismissAction(
    private val showDialog: MutableState<Boolean>,
    private val iDealIt: () -> Unit
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        iDealIt()
    }
}

/*
 * Click handler that runs ignore before hiding the dialog, the reverse order of
 * AlarmDismissAction.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState

class AlarmIgnoreAction(
    private val ignore: () -> Unit,
    private val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        ignore()
        showDialog.value = false
    }
}

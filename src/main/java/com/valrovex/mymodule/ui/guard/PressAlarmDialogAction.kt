/*
 * Fills the shared dialog title and content with fixed text, then opens the dialog.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState

class PressAlarmDialogAction(
    private val title: MutableState<String>,
    private val content:MutableState<String>,
    private val showDialog:MutableState<Boolean>
):()->Unit {
    override fun invoke() {
        title.value="按键报时"
        content.value="开启后，短按SOS按键，语音播报当前时间"
        // Set last, so the dialog opens with its text already in place.
        showDialog.value=true
    }
}

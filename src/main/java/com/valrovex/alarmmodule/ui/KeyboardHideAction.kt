/*
 * Click callback that hides the software keyboard, if there is a controller, and then sets the
 * view status to INPUT.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valrovex.alarmmodule.ui.view.MesInputSoftViewType

internal class KeyboardHideAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewStatus: MutableState<MesInputSoftViewType>
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        // The status is set even when keyboardController is null.
        viewStatus.value = MesInputSoftViewType.INPUT
    }
}

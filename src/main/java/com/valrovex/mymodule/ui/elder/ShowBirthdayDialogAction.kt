/*
 * Hides the soft keyboard, then builds and shows a full-width birthday dialog from the given view,
 * whose content comes from BirthdayDialogContent with the shared dispose flag.
 */
package com.valrovex.mymodule.ui.elder

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

internal class ShowBirthdayDialogAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val view: View,
    private val viewModel: ElderInfoEditViewModel,
    private val disposeState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The controller may be null, and the dialog still opens.
        keyboardController?.hide()
        view.emoDialog(
            horEdge = 0.dp,
            verEdge = 0.dp,
            maxWidth = 10000.dp,
            radius = 0.dp,
            action = ElderInfoEditSingletons.birthdayDialogAction,
            content = ElderInfoEditSingletons.birthdayDialogSlot,
        ) { modal ->
            BirthdayDialogContent(viewModel, disposeState).invoke(modal)
        }.show()
    }
}

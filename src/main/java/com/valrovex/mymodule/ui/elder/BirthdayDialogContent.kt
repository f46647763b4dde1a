/*
 * Renders the birthday chooser inside a modal, prefilled with the view model's birthday; the modal
 * closes through the dialog's close action or once the shared dispose flag turns true.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel

internal class BirthdayDialogContent(
    private val viewModel: ElderInfoEditViewModel,
    private val disposeState: MutableState<Boolean>,
) : @Composable (EmoModal) -> Unit {
    @Composable
    override fun invoke(modal: EmoModal) {
        BirthdayChooseDialog(
            oldDate = viewModel.elderBirthday,
            onClose = ModalDismissAction(modal),
            onChooseDate = BirthdaySelectedHandler(viewModel, modal)
        )
        // Keyed on Unit, so the flag watcher starts once and is cancelled when this content leaves
        // composition.
        LaunchedEffect(Unit) {
            DismissOnDispose(disposeState, modal).collect()
        }
    }
}

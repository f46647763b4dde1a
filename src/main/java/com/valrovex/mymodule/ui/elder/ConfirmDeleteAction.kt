/*
 * Confirm handler for the delete dialog: it dismisses the modal, then runs onDelete.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import cn.qhplus.emo.modal.EmoModal

/**
 * A new instance is built only when the modal or the callback changes.
 */
@Composable
internal fun rememberConfirmDeleteAction(
    modal: EmoModal,
    onDelete: () -> Unit,
) = remember(modal, onDelete) {
    ConfirmDeleteAction(modal, onDelete)
}

@Immutable
internal class ConfirmDeleteAction(
    private val modal: EmoModal,
    private val onDelete: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed before the deletion callback runs.
        modal.dismiss()
        onDelete()
    }
}

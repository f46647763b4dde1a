/*
 * Body of the delete-elder confirmation dialog. Confirming deletes and dismisses, and cancelling
 * only dismisses. It also watches disposeState so the modal can close without a button press.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.baseui.WarningAlertDialog

@Composable
internal fun ConfirmDeleteDialogContent(
    modal: EmoModal,
    onDelete: () -> Unit,
    disposeState: MutableState<Boolean>,
) {
    WarningAlertDialog(
        message = "确定要删除该长者吗？",
        onSure = rememberConfirmDeleteAction(
            modal,
            onDelete,
        ),
        onCancel = rememberDismissAction(modal),
    )
    // Keyed on Unit, so the watcher starts once and runs until this content leaves composition.
    LaunchedEffect(Unit) {
        dismissWhenDisposed(disposeState, modal)
    }
}

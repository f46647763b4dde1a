/*
 * Opens the delete confirmation dialog on the host View through emoDialog and fills it with
 * ConfirmDeleteDialogContent, which gets the delete callback and the shared disposeState. The
 * remembered instance changes only when view, onDelete or disposeState does.
 */
package com.valrovex.mymodule.ui.elder

import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog

@Composable
internal fun rememberShowDeleteDialogAction(
    view: View,
    onDelete: () -> Unit,
    disposeState: MutableState<Boolean>,
) = remember(view, onDelete, disposeState) {
    ShowDeleteDialogAction(view, onDelete, disposeState)
}

@Immutable
internal class ShowDeleteDialogAction(
    private val view: View,
    private val onDelete: () -> Unit,
    private val disposeState: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Each call builds a fresh dialog and shows it at once. The surface lambda renders the content
     * with no wrapper of its own, and the mask touch behavior is None.
     */
    override fun invoke() {
        view.emoDialog(
            maskTouchBehavior = MaskTouchBehavior.None,
            horEdge = 38.dp,
            radius = 14.dp,
            surface = { dialogContent ->
                dialogContent()
            },
        ) { modal ->
            ConfirmDeleteDialogContent(
                modal,
                onDelete,
                disposeState,
            )
        }.show()
    }
}

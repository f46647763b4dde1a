/*
 * Asks for confirmation before removing one GuardianInfo: confirming passes that same item to
 * onDelete and then closes the dialog, while cancelling only closes it. The class is a function of
 * GuardianInfo, so it can be handed over as a delete callback. It shares disposeDelegate with
 * DisposeEffect, which sets it to true on disposal.
 */
package com.valrovex.mymodule.ui.elder

import android.view.View

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp

import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog

import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.basemodule.bean.GuardianInfo

import kotlinx.coroutines.flow.collectLatest

/**
 * <p>
 *
 * @Description 删除弹窗
 */
internal class DeleteGuardianDialog(
    private val view: View,
    private val onDelete: (GuardianInfo) -> Unit,
    private val disposeDelegate: MutableState<Boolean>
) : (GuardianInfo) -> Unit {
    /**
     * Each call builds and shows a new dialog, so two calls give two stacked dialogs.
     */
    override fun invoke(deleteBean: GuardianInfo) {
        view.emoDialog(
            systemCancellable = false,
            maskTouchBehavior = MaskTouchBehavior.None,
            horEdge = 38.dp,
            radius = 14.dp,
            background = {}
        ) { modal ->
            WarningAlertDialog(
                message = "确定移除该守护人吗？",
                onSure = {
                    onDelete(deleteBean)
                    modal.dismiss()
                },
                onCancel = { modal.dismiss() }
            )
            // close the dialog once the page has been disposed
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first, so a flag that is already true
                // closes the dialog as soon as it appears.
                snapshotFlow { disposeDelegate.value }.collectLatest {
                    // False values are ignored; only a switch to true closes the dialog.
                    if (it) modal.dismiss()
                }
            }
        }.show()
    }
}

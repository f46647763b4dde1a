/*
 * Builds and shows a confirmation dialog over the given view each time it is invoked. Confirming
 * dismisses the dialog before calling onGotoLogin, and cancelling only dismisses it. The shared
 * dispose state closes the dialog from outside when its owner sets it to true.
 */
package com.valrovex.mymodule.ui.setting

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.basemodule.baseui.WarningAlertDialog
import kotlinx.coroutines.flow.collectLatest

class ShowLogoutDialog(
    private val view: View,
    private val onGotoLogin: () -> Unit,
    private val dispose: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        view.emoDialog(
            systemCancellable = false,
            maskTouchBehavior = MaskTouchBehavior.None,
            horEdge = 38.dp,
            radius = 14.dp,
            background = { }
        ) { dialog ->
            WarningAlertDialog(
                message = "确定要退出登录吗？",
                onSure = {
                    dialog.dismiss()
                    onGotoLogin()
                },
                onCancel = {
                    dialog.dismiss()
                }
            )
            // Close the dialog once the screen asks for disposal
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first, so a dispose that is already true
                // when the dialog opens closes it at once. Later changes emit again, and false
                // values are ignored.
                snapshotFlow { dispose.value }.collectLatest {
                    if (it) {
                        dialog.dismiss()
                    }
                }
            }
        }.show()
    }
}

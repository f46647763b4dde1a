/*
 * Builds the delete dialog's body as a composable that receives the open EmoModal. The confirm
 * button deletes and then dismisses, while cancel only dismisses.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.mymodule.bean.response.MediaRemindItemBean

internal class DeleteConfirmContent(
    private val delete: (String) -> Unit,
    private val item: MediaRemindItemBean.DataBean,
) : @Composable (EmoModal) -> Unit {
    @Composable
    override fun invoke(dialog: EmoModal) {
        // The actions are built inside invoke because they need the dialog instance, which is only
        // available once the modal calls this content.
        val confirm = DeleteConfirmAction(delete, item, dialog)
        val cancel = DismissDialogAction(dialog)
        WarningAlertDialog(
            message = "确定要删除该提醒吗？",
            onSure = confirm, // 点击确认时回调
            dismissOnClick = cancel,
        )
    }
}

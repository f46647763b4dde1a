/*
 * Confirm handler for the delete dialog: passes the item's task id to the delete callback, then
 * dismisses the dialog.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.mymodule.bean.response.MediaRemindItemBean

internal class DeleteConfirmAction(
    private val delete: (String) -> Unit,
    private val item: MediaRemindItemBean.DataBean,
    private val dialog: EmoModal,
) : () -> Unit {
    override fun invoke() {
        // A null taskId is sent to delete as an empty string rather than skipped.
        delete(item.taskId ?: "")
        dialog.dismiss()
    }
}

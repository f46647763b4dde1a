/*
 * Modal content that asks the user to confirm deleting one reminder. Both buttons close the modal
 * and set the shared showBehind state to -1, and only confirming calls the view model's delete for
 * this item's task.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import cn.qhplus.emo.modal.EmoModal
import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel

/**
 * 删除提醒的确认弹窗。
 */
internal class RemindDeleteDialogContent(
    private val showBehind: MutableIntState,
    private val parentViewModel: DeviceRemindQueryViewModel,
    private val item: WT1dRemindBean.DataBean
) : @Composable ((EmoModal) -> Unit) {
    @Composable
    override fun invoke(dialog: EmoModal) {
        WarningAlertDialog(
            message = "确定要删除该提醒吗？",
            onCancel = {
                dialog.dismiss()
                showBehind.value = -1
            },
            onSure = {
                dialog.dismiss()
                showBehind.value = -1
                parentViewModel.deleteRemind(item.taskId ?: "")
            }
        )
    }
}

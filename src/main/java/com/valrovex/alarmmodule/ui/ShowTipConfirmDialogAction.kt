/*
 * Asks the user to confirm ignoring an alarm. Confirming calls the view model's ignoreAlarm and
 * closes the modal. Going back closes the modal and sets the outer dialog flag true again.
 */
package com.valrovex.alarmmodule.ui

import android.view.View
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.baseui.TipDialogContent
import kotlin.jvm.internal.Ref

/* 忽略报警的确认弹窗 */
internal class ShowTipConfirmDialogAction(
    private val view: View,
    private val alarmViewModel: AlarmViewModel,
    private val showDialog: Ref.ObjectRef<MutableState<Boolean>>
) : () -> Unit {
    override fun invoke() {
        view.emoDialog(
            background = {},
        ) { modal ->
            TipDialogContent("提示", TipContent = {
                Text(text = "是否确认忽略该报警事件？")
            }, "确定", {
                // Called before dismissing, so the ignore request starts even as the modal closes.
                alarmViewModel.ignoreAlarm()
                modal.dismiss()
            }, "返回", {
                modal.dismiss()
                showDialog.element.value = true
            })
        }.show()
    }
}

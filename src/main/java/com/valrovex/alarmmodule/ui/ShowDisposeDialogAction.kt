/*
 * Handles the click that takes over a pushed alarm. It first records a self-handling dispose
 * request in the view model, then opens a warning dialog. Cancelling closes the warning and the
 * outer dialog. Confirming also closes both and raises the call-dialog flag, so the dispose
 * request is already set when the call step begins.
 */
package com.valrovex.alarmmodule.ui

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.emoDialog
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.alarmmodule.viewModel.AlarmViewModel
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.room.JpushAlarmBean
import kotlin.jvm.internal.Ref

/* 处理弹窗点击事件 */
internal class ShowDisposeDialogAction(
    private val alarmViewModel: AlarmViewModel,
    private val view: View,
    private val dialogBean: State<JpushAlarmBean?>,
    private val showDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val showCallDialog: MutableState<Boolean>,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // Built from the current alarm at click time; if no alarm is loaded, both ids stay null.
        alarmViewModel.dealBean = AlarmDisponseBean().apply {
            alarmId = dialogBean.value?.alarmId
            careObjectId = dialogBean.value?.careObjectId
            disposeType = 4//自己处理
        }
        view.emoDialog(
            background = {},
        ) { emo ->
            TipTextDialog(
                content = "该报警事件将由您处理，要确保联系到长者，并确认长者是否安全！",
                negativeButtonText = "返回不处理",
                negativeAction = {
                    emo.dismiss()
                    showDialog.element.value = false
                },
                positiveText = "我确定处理"
            ) {
                showDialog.element.value = false
                emo.dismiss()
                // This is set last, after both dialogs are closed, so the call dialog takes over.
                showCallDialog.value = true
            }
        }.show()
    }
}

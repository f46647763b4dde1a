/*
 * Callback for a pending-payment order notification that also opens the rescue record. Invoking it
 * advances the dialog through the view model, confirms the alarm with the order's record id and
 * message type, then navigates with the given controller.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.navjump.MainNavigationJumpManage
import com.valrovex.websockmodule.websocket.WebSocketService

internal class NeedPayOrderRescueAction(
    private val activity: MainActivity,
    private val oder: MsgNeedPayOder,
    private val navController: NavHostController,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        // 显示下一个通知
        activity.viewModel.showNextNotification(showDialog.value)
        // 确认通知
        WebSocketService.confirmAlarm(
            oder.local_recordId,
            oder.msgType.toString()
        )
        // 跳转到救援记录
        val careObjectId = oder.careObjectId ?: ""
        // A null careObjectId is turned into an empty string, so the jump is made even when the
        // message has no id.
        MainNavigationJumpManage.goToRescueRecordPath(navController, careObjectId)
    }
}

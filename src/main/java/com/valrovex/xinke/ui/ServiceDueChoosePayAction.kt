/*
 * Callback for a service-due notification that leads to payment. Invoking it advances the dialog
 * through the view model and confirms the alarm with the message's record id and type. It then
 * opens choosePayWay on the given view with the care object's id and name and the navigation
 * controller.
 */
package com.valrovex.xinke.ui

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.choosePayWay
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class ServiceDueChoosePayAction(
    private val activity: MainActivity,
    private val due: MsgCenterServiceDue,
    private val view: View,
    private val navController: NavHostController,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        // 显示下一个通知
        activity.viewModel.showNextNotification(showDialog.value)
        // 确认通知
        WebSocketService.confirmAlarm(
            due.local_recordId,
            due.msgType.toString()
        )
        // 选择支付方式
        val careObjectId = due.careObjectId ?: ""
        // A null id or name becomes an empty string, so choosePayWay still runs with blank values
        // instead of being skipped.
        val careObjectName = due.careObjectName ?: ""
        // The false and true flags are passed unchanged on every call.
        choosePayWay(view, false, careObjectId, careObjectName, navController, true)
    }
}

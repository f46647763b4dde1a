/*
 * Callback for a service-due notification. Invoking it passes the dialog's current notification to
 * the view model's showNextNotification, then confirms the alarm through WebSocketService by local
 * record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgCenterServiceDue
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class ServiceDueConfirmAction(
    private val activity: MainActivity,
    private val due: MsgCenterServiceDue,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type is the message's own msgType as a string, not a fixed code.
        WebSocketService.confirmAlarm(
            due.local_recordId,
            due.msgType.toString()
        )
    }
}

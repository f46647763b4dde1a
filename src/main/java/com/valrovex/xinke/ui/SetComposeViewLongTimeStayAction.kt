/*
 * Handles the confirm click on a long-time-stay notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with code "13".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgLongTimeStay
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewLongTimeStayAction(
    private val activity: MainActivity,
    private val stay: MsgLongTimeStay,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(stay.local_recordId, "13")
    }
}

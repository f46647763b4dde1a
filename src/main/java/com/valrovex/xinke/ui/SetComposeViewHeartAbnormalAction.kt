/*
 * Handles the confirm click on an abnormal-heart notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with code "10".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgHeartAbnormal
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewHeartAbnormalAction(private val activity: MainActivity, private val abnormal: MsgHeartAbnormal, private val showDialog: MutableState<NotificationBean?>) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(abnormal.local_recordId, "10")
    }
}

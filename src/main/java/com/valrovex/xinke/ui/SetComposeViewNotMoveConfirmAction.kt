/*
 * Handles the confirm click on a no-movement-in-house notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with code "14".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgNotMovementInHouse
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewNotMoveConfirmAction(
    private val activity: MainActivity,
    private val house: MsgNotMovementInHouse,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(house.local_recordId, "14")
    }
}

/*
 * Handles the confirm click on a long-time-no-toilet notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with code "18".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgLongTimeNoToilet
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewLongTimeNoToiletAction(
    private val activity: MainActivity,
    private val toilet: MsgLongTimeNoToilet,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(toilet.local_recordId, "18")
    }
}

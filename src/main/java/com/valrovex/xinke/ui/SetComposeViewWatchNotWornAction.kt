/*
 * Handles the confirm click on a watch-not-worn notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with code "9".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgWatchNotWorn
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewWatchNotWornAction(
    private val activity: MainActivity,
    private val worn: MsgWatchNotWorn,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(worn.local_recordId, "9")
    }
}

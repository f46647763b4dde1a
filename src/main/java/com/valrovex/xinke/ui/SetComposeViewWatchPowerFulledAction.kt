/*
 * Handles the confirm click on a watch-power-full notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with code "38".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgWatchPowerFulled
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewWatchPowerFulledAction(
    private val activity: MainActivity,
    private val fulled: MsgWatchPowerFulled,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(fulled.local_recordId, "38")
    }
}

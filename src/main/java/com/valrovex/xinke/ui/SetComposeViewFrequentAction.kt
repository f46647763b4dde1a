/*
 * Handles the confirm click on a frequent-type notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with fixed code "23".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgFrequent
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewFrequentAction(private val activity: MainActivity, private val frequent: MsgFrequent, private val showDialog: MutableState<NotificationBean?>) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(frequent.local_recordId, "23")
    }
}

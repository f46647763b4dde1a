/*
 * Handles the plain confirm click on a white-effect notification by passing the dialog's current
 * notification to showNextNotification, then confirming the message's local record over the web
 * socket with the fixed code "20".
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewWhiteEffectConfirmAction(
    private val activity: MainActivity,
    private val effect: MsgWhiteEffect,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(effect.local_recordId, "20")
    }
}

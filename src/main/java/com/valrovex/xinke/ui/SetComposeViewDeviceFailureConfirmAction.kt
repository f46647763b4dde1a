/*
 * Handles the confirm click on a device-failure notification by passing the dialog's current
 * notification to the view model's showNextNotification, then confirming the failure's record over
 * the web socket with a fixed code.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewDeviceFailureConfirmAction(
    private val activity: MainActivity,
    private val failure: MsgDeviceFailure,
    private val showDialog: MutableState<NotificationBean?>
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(failure.local_recordId, "69")
    }
}

/*
 * Callback for an abnormal body-temperature notification. Invoking it passes the dialog's current
 * notification to the view model's showNextNotification, then confirms the alarm through
 * WebSocketService using the message's local record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgBodyTemperatureAbnormal
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class BodyTemperatureConfirmAction(
    private val activity: MainActivity,
    private val abnormal: MsgBodyTemperatureAbnormal,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type code "12" is fixed in this class rather than taken from the message.
        WebSocketService.confirmAlarm(
            abnormal.local_recordId,
            "12"
        )
    }
}

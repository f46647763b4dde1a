/*
 * Callback for a pending-payment order notification. Invoking it passes the dialog's current
 * notification to the view model's showNextNotification, then confirms the alarm with the order's
 * local record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgNeedPayOder
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class NeedPayOrderConfirmAction(
    private val activity: MainActivity,
    private val oder: MsgNeedPayOder,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type comes from the message's msgType, turned into a string, so the sent code
        // follows whatever the message carries.
        WebSocketService.confirmAlarm(
            oder.local_recordId,
            oder.msgType.toString()
        )
    }
}

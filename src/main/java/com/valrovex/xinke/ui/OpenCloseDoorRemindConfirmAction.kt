/*
 * Callback for a door open/close reminder. Invoking it passes the dialog's current notification to
 * the view model's showNextNotification, then confirms the alarm through WebSocketService using
 * the reminder's record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgOpenCloseDoorRemind
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class OpenCloseDoorRemindConfirmAction(
    private val activity: MainActivity,
    private val remind: MsgOpenCloseDoorRemind,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type is the reminder's own msgType as a string, not a fixed code.
        WebSocketService.confirmAlarm(
            remind.local_recordId,
            remind.msgType.toString()
        )
    }
}

/*
 * Callback for an abnormal-breathing reminder. Invoking it passes the dialog's current
 * notification to the view model's showNextNotification, then confirms the alarm through
 * WebSocketService using the reminder's local record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgBreatheAbnormalRemind
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class BreatheAbnormalConfirmAction(
    private val activity: MainActivity,
    private val remind: MsgBreatheAbnormalRemind,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type code "19" is fixed here rather than read from the reminder.
        WebSocketService.confirmAlarm(
            remind.local_recordId,
            "19"
        )
    }
}

/*
 * Callback for an abnormal oxygen notification. Invoking it passes the dialog's current
 * notification to the view model's showNextNotification, then confirms the alarm through
 * WebSocketService by local record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgOxygenAbnormal
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class OxygenAbnormalConfirmAction(
    private val activity: MainActivity,
    private val abnormal: MsgOxygenAbnormal,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type code "104" is fixed here rather than read from the message.
        WebSocketService.confirmAlarm(
            abnormal.local_recordId,
            "104"
        )
    }
}

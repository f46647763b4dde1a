/*
 * Callback for a blood-pressure-not-measured notification. Invoking it hands the dialog's current
 * notification to the view model's showNextNotification, then confirms the alarm by the message's
 * local record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgBloodPressureWasNotMeasured
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class BloodPressureNotMeasuredConfirmAction(
    private val activity: MainActivity,
    private val measured: MsgBloodPressureWasNotMeasured,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The alarm type is a fixed string here, not read from the message.
        WebSocketService.confirmAlarm(
            measured.local_recordId,
            "66"  // 血压未测量的消息类型
        )
    }
}

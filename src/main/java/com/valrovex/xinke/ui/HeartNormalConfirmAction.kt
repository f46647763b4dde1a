/*
 * Callback for a heart notification. Invoking it passes the dialog's current notification to the
 * view model's showNextNotification, then confirms the alarm through WebSocketService using the
 * message's local record id.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.message.msg.MsgHeartNormal
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.websockmodule.websocket.WebSocketService

internal class HeartNormalConfirmAction(
    private val activity: MainActivity,
    private val normal: MsgHeartNormal,
    private val showDialog: MutableState<NotificationBean?>
) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.showNextNotification(showDialog.value)
        // The type is a fixed string rather than the message's own field.
        WebSocketService.confirmAlarm(
            normal.local_recordId,
            "96"  // 心律消息类型
        )
    }
}

/*
 * Handles the look click on a device-failure notification, using the optional detail bean the
 * click supplies.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.message.msg.MsgDeviceFailure
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewDeviceFailureLookAction(
    private val activity: MainActivity,
    private val failure: MsgDeviceFailure,
    private val navController: NavHostController,
    private val showDialog: MutableState<NotificationBean?>
) : (ElderDetailBean?) -> Unit {
    /**
     * It passes the dialog's current notification to showNextNotification, confirms the record
     * with the same fixed code as the plain confirm action, and only then navigates.
     */
    override fun invoke(it: ElderDetailBean?) {
        activity.viewModel.showNextNotification(showDialog.value)
        WebSocketService.confirmAlarm(failure.local_recordId, "69")
        // The detail bean is sent to the map-path screen as JSON made by the activity's Moshi
        // adapter, with an empty string as the second argument.
        AlarmNavigationJumpManage.gotoLookMapPath(
            navController,
            "",
            activity.moshi.adapter(ElderDetailBean::class.java).toJson(it)
        )
    }
}

/*
 * Handles picking a device from a white-effect notification. It passes the dialog's current
 * notification to showNextNotification, confirms the record, and then opens the device white-list
 * screen for the given care object and device.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.basemodule.message.msg.MsgWhiteEffect
import com.valrovex.basemodule.message.msg.NotificationBean
import com.valrovex.basemodule.navjump.GuardNavigationJumpManage
import com.valrovex.websockmodule.websocket.WebSocketService

internal class SetComposeViewWhiteEffectAction(
    private val activity: MainActivity,
    private val effect: MsgWhiteEffect,
    private val navController: NavHostController,
    private val showDialog: MutableState<NotificationBean?>
) : (String, BaseDevice) -> Unit {
    override fun invoke(careObjectId: String, device: BaseDevice) {
        // All three steps share one try block, so an exception in any step is printed and the
        // later steps do not run.
        try {
            activity.viewModel.showNextNotification(showDialog.value)
            // Here the code string comes from the message's own msgType, while the separate
            // confirm action sends the fixed "20".
            WebSocketService.confirmAlarm(effect.local_recordId, effect.msgType.toString())
            GuardNavigationJumpManage.gotoDeviceWhiteList(
                navController,
                careObjectId,
                device
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

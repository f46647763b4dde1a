/*
 * Asks the activity's notification helper for the notification setting and sets the state to true
 * only when the result equals -1, otherwise to false.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState

private const val NOTIFY_SETTING_FLAG = -1
suspend fun notificationSettingCheck(activity: MainActivity, showNotification: MutableState<Boolean>){
    val result = activity.notificationUtil.checkNotifySetting(activity)
    SetComposeViewContent.setBooleanValue(showNotification,result == NOTIFY_SETTING_FLAG)
}

/*
 * When an alarm should be shown, reads the in-progress flag once. If the flag is false, it returns
 * navigation to the main route and selects main menu page 1. Otherwise it keeps the alarm on the
 * view model.
 */
package com.valrovex.xinke.ui

import androidx.navigation.NavHostController
import com.valrovex.basemodule.room.JpushAlarmBean
import com.valrovex.basemodule.util.LogUtil
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun MainActivity.dealAlarmInProgress(show: Boolean, navController: NavHostController, alarm: JpushAlarmBean) {
    if (!show) {
        return
    }
    // firstOrNull gives null for an empty flow; null goes to the caching branch like true, so only
    // an explicit false navigates.
    val first = xkSharePreferencesUtil.inProgress.firstOrNull()
    if (first == false) {
        navController.takeIf {
            // 如果当前不在主页面，则返回主页面
            it.currentDestination?.route != "main/main_path"
        }?.apply {
            // Passing false keeps the main route itself on the stack and removes only the
            // destinations above it.
            popBackStack(
                "main/main_path", false
            )
        }
        xkSharePreferencesUtil.updateMainMenuPage(1)
    } else {
        viewModel.latestAlarm = alarm
        LogUtil.d( "dealAlarm but is inProgress cache it")
    }
}

/*
 * When progress has ended and the view model holds a cached alarm, this returns to the main route
 * and clears that cached alarm.
 */
package com.valrovex.xinke.ui

import com.valrovex.basemodule.util.LogUtil

internal suspend fun MainActivity.collectInProgressAlarm(inProgress: Boolean) {
    if (inProgress) return
    viewModel.latestAlarm ?: return

    // With no nav controller, nothing runs and the alarm stays cached for a later call.
    navHostController?.let { controller ->
        if (controller.currentDestination?.route != "main/main_path") {
            controller.popBackStack("main/main_path", false)
        }

        xkSharePreferencesUtil.updateMainMenuPage(1)
        viewModel.latestAlarm = null
        LogUtil.d("collectInProgress inProgress false and cached alarm to navigate")
    }
}

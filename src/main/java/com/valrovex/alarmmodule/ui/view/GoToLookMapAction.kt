/*
 * A click action that opens the map screen for this alarm through the shared navigation jump
 * manager.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.navigation.NavHostController

import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage
import com.valrovex.basemodule.room.JpushAlarmBean

internal class GoToLookMapAction(
    private val navController: NavHostController,
    private val jpushAlarmBean: JpushAlarmBean,
) : () -> Unit {
    override fun invoke() {
        // A null alarmId is passed on as an empty string rather than skipping navigation.
        AlarmNavigationJumpManage.gotoLookMapPath(navController, jpushAlarmBean.alarmId ?: "")
    }
}

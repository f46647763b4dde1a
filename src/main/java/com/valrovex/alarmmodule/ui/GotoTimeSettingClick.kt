/*
 * Wraps a no-argument click callback that passes the navigation controller to the view model's
 * hour-cycle settings navigation.
 */
package com.valrovex.alarmmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackViewModel

private class GotoTimeSettingClick(
    private val viewModel: ElderHistoryTrackViewModel,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        viewModel.gotoTimeHourCycleSetting(navController)
    }
}

/*
 * Callback that gives the navigation controller and the view model's personHaveReadString to
 * gotoAlarmHaveReadPath.
 */
package com.valrovex.alarmmodule.ui

import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.viewModel.DealResultViewModel
import com.valrovex.basemodule.navjump.AlarmNavigationJumpManage

private class GotoHaveReadPathAction(
    private val navController: NavHostController,
    private val alarmViewModel: DealResultViewModel
) : () -> Unit {
    override fun invoke() {
        // The string is read on each call, so it uses the view model's value at click time.
        AlarmNavigationJumpManage.gotoAlarmHaveReadPath(navController, alarmViewModel.personHaveReadString)
    }
}

/*
 * Suspending wrapper that only calls alarmViewModel.showDialog.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.AlarmViewModel

internal suspend fun showDialogAction(alarmViewModel: AlarmViewModel) {
    alarmViewModel.showDialog()
}

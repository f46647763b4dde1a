/*
 * Suspending callback that asks the view model for one alarm's deal result.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.DealResultViewModel

private class AlarmDealResultAction(
    private val alarmViewModel: DealResultViewModel,
    private val alarmId: String?
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null alarmId is sent on as an empty string.
        alarmViewModel.getAlarmDealResult(alarmId ?: "")
    }
}

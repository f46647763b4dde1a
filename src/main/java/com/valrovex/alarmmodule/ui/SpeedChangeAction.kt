/*
 * Adapts an intent dispatcher into a () -> Unit callback that sends ChangeSpeed on each invoke.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapIntent

private class SpeedChangeAction(
    private val action: (ElderHistoryTrackMapIntent) -> Unit,
) : () -> Unit {
    override fun invoke() = action(
        ElderHistoryTrackMapIntent.ChangeSpeed)
}

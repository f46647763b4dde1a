/*
 * Adapts an intent dispatcher into a () -> Unit callback that sends PlayButtonClick on every
 * invoke.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapIntent

private class PlayButtonClickAction(
    private val action: (ElderHistoryTrackMapIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        action.invoke(ElderHistoryTrackMapIntent.PlayButtonClick)
    }
}

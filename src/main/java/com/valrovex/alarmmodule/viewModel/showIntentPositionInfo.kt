package com.valrovex.alarmmodule.viewModel

/**
 * Unwraps a ShowPositionInfo intent and forwards its info; any other intent throws
 * ClassCastException.
 */
internal fun ElderHistoryTrackMapViewModel.showIntentPositionInfo(
    intent: ElderHistoryTrackMapIntent
) {
    showPositionInfo((intent as ElderHistoryTrackMapIntent.ShowPositionInfo).info)
}

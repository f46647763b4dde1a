/*
 * Stores a SetSliderProgress intent's progress in the state; any other intent type throws
 * ClassCastException.
 */
package com.valrovex.alarmmodule.viewModel

internal fun ElderHistoryTrackMapViewModel.applySliderProgress(
    intent: ElderHistoryTrackMapIntent
) {
    _historyTrackMapState.value = _historyTrackMapState.value.copy(
        progress = (intent as ElderHistoryTrackMapIntent.SetSliderProgress).progress
    )
}

/*
 * Suspending entry point that only delegates to moveFinish on the view model.
 */
package com.valrovex.alarmmodule.viewModel

internal suspend fun ElderHistoryTrackMapViewModel.finishMove() {
    moveFinish()
}

/*
 * Turns slider progress into a SetSliderProgress intent and sends it to the dispatcher.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapIntent

private class SliderProgressAction(
    private val action: (ElderHistoryTrackMapIntent) -> Unit
): (Float) -> Unit {

    override fun invoke(progress: Float) {
        // toInt truncates toward zero, so 42.9 becomes 42.
        action.invoke(
            ElderHistoryTrackMapIntent.SetSliderProgress(
                progress = progress.toInt()
            )
        )
    }
}

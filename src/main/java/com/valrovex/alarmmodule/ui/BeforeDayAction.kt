/*
 * Wraps the view model's getBeforeDay as a () -> Unit callback, one call per invoke.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.ElderHistoryTrackMapViewModel

internal class BeforeDayAction (
    private val viewModel: ElderHistoryTrackMapViewModel
): () -> Unit {

    override fun invoke() {
        viewModel.getBeforeDay()
    }
}

/*
 * Suspending callback that passes its string to revertRecorderReader and returns that call's
 * Boolean result.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.DealResultViewModel

internal class RecorderRevertAction(
    private val alarmViewModel: DealResultViewModel
) : suspend (String) -> Boolean {
    override suspend fun invoke(it: String) = alarmViewModel.revertRecorderReader(it)
}

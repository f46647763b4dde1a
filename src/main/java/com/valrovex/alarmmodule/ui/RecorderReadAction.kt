/*
 * Suspending callback that passes its string to makeRecorderReader and returns that call's Boolean
 * result.
 */
package com.valrovex.alarmmodule.ui

import com.valrovex.alarmmodule.viewModel.DealResultViewModel

internal class RecorderReadAction(
    private val alarmViewModel: DealResultViewModel
) : suspend (String) -> Boolean {
    override suspend fun invoke(it: String) = alarmViewModel.makeRecorderReader(it)
}

/*
 * Requests location info for the first comma-separated part of each emitted string, then resets
 * the stored elder position.
 */
package com.valrovex.guardmodule.viewModel

import kotlinx.coroutines.flow.FlowCollector

class LocationCollector(
    private val viewModel: MainMenuGuardViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // For "a,b" only "a" is used, and a blank first part is skipped.
        value.split(",").firstOrNull()?.takeIf { it.isNotBlank() }?.let {
            viewModel.requestLocationInfo(
                it
            )
            viewModel.refreshSharePreferenceUtil.refreshElderPosition(
                ""
            )
        }
    }

}

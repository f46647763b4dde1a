/*
 * Runs the view model's getBlueDeviceInfo as a suspend call, so it must be invoked from a
 * coroutine.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.viewModel.BindDeviceViewModel

internal class BlueDeviceInfoTask(
    private val viewModel: BindDeviceViewModel
) {
    suspend fun run() {
        viewModel.getBlueDeviceInfo()
    }
}

/*
 * Starts matching: each call resets the scan status, then passes the current device type as text
 * to the view model.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableIntState
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.deviceModule.viewModel.ScanStatus

private class BindT8DeviceStartMatching(
    private val viewModel: BindT8ViewModel,
    private val deviceType: MutableIntState
) : () -> Unit {
    override fun invoke() {
        viewModel.isScanning.value = ScanStatus.UnInit
        // The type is read at call time, so later changes to deviceType are picked up.
        viewModel.startMatchingByService(null, deviceType.intValue.toString(),"3")
    }
}

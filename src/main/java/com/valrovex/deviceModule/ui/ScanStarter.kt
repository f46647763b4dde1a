/*
 * Starts a scan on the scanner held in the state, filtered by the view model's bound device.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import com.valrovex.deviceModule.viewModel.BindDeviceViewModel
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.util.LbBleScannerV2
import kotlin.collections.listOf

// Scans for 60 seconds for devices matching the bound device's category and iteration number.
internal suspend fun StartScanForDevice(viewModel: BindDeviceViewModel, scan: MutableState<LbBleScannerV2>) {
    // Uses whichever scanner the state holds at call time; the single filter passes the category
    // as name and the iteration number as the sole geLbScannerVendorId element.
    scan.value.startScanForTiming(
        listOf(
            LbScannerFilter(
                name = viewModel.deviceBean.deviceCategory,
                geLbScannerVendorId = arrayOf(viewModel.deviceBean.deviceIterationNumber)
            )
        ),
        60_000L
    )
}

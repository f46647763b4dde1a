/*
 * While scanning, picks the first found device's MAC only when nothing is selected yet, so an
 * existing selection is kept.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanState

/** Scanning 下尚未选中设备时自动选中第一台设备。 */
private class UploadDeviceLogScanSelectFirstIfBlank(
    private val chooseMac: MutableState<String>,
    private val targetState: State<UploadDeviceLogScanState>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (chooseMac.value.isBlank()) {
            // The cast throws unless the state is Scanning; with no results yet the value stays
            // empty.
            chooseMac.value = (targetState.value as UploadDeviceLogScanState.Scanning)
                .scanResult
                .firstOrNull()
                ?.mac ?: ""
        }
    }
}

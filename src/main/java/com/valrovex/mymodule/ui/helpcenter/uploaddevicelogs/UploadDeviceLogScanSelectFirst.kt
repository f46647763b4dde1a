/*
 * After a scan finishes, sets chooseMac to the first result's MAC, or to an empty string when no
 * device was found.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanState

/** ScanOver 下选中首个设备 MAC。 */
private class UploadDeviceLogScanSelectFirst(
    private val chooseMac: MutableState<String>,
    private val targetState: State<UploadDeviceLogScanState>,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The cast throws unless the state is ScanOver.
        chooseMac.value = (targetState.value as UploadDeviceLogScanState.ScanOver)
            .scanResult
            .firstOrNull()
            ?.mac ?: ""
    }
}

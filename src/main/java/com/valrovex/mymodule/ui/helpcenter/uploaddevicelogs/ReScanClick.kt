/*
 * Clicking rescan clears the selected MAC, then sends a ReScan intent carrying the stored device
 * type and iteration numbers.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanIntent

/** 重新扫描按钮动作。 */
private class ReScanClick(
    private val chooseMac: MutableState<String>,
    private val action: (UploadDeviceLogScanIntent) -> Unit,
    private val deviceType: Int,
    private val deviceIterationNumber: Array<String>,
) : () -> Unit {
    override fun invoke() {
        // A blank value lets UploadDeviceLogScanSelectFirstIfBlank pick the first device of the
        // new scan.
        chooseMac.value = ""
        action(UploadDeviceLogScanIntent.ReScan(deviceType, deviceIterationNumber))
    }
}

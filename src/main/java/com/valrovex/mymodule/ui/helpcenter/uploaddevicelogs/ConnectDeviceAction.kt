/*
 * Adapts a scan-intent callback into a no-argument function that sends a Connect intent carrying
 * the chosen MAC.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.runtime.MutableState
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanIntent

class ConnectDeviceAction(
    private val action: (UploadDeviceLogScanIntent) -> Unit,
    private val chooseMac: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The state is read on each call, so the intent carries the latest selection, not the
        // value at construction.
        action(UploadDeviceLogScanIntent.Connect(
            chooseMac.value
        ))
    }

}

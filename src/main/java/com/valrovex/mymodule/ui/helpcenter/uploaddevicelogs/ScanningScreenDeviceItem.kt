/*
 * Renders one row of the lazy list shown while scanning is still running. It holds the Scanning
 * state rather than a list, and it reads scanResult from that state at each call. The selection is
 * shared through chooseMac, as in the finished-scan row.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.baseui.ScanDeviceUi
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs.UploadDeviceLogScanState

/** 扫描中页面设备列表单项。 */
private class ScanningScreenDeviceItem(
    private val scanBean: UploadDeviceLogScanState.Scanning,
    private val chooseMac: MutableState<String>,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Looked up at each composition, so the index must stay within the current scanResult size
        // or the lookup throws.
        val item = scanBean.scanResult[index]
        // Display fields are derived from devType and deviceIterationNumber exactly as for a
        // finished scan, so rows look the same in both phases.
        ScanDeviceUi(
            deviceType = item.devType,
            deviceNumType = item.deviceIterationNumber,
            deviceName = LbDeviceProperty.getDeviceName(item.devType, item.deviceIterationNumber),
            mac = "MAC:" + item.mac,
            power = item.power,
            isNeedCharge = LbDeviceProperty.isChargingDevice(item.devType, item.deviceIterationNumber),
            deviceIcon = LbDeviceProperty.getDeviceSmallIcon(item.devType, item.deviceIterationNumber),
            rssi = item.rssi,
            checkedMacAddress = chooseMac,
        )
    }
}

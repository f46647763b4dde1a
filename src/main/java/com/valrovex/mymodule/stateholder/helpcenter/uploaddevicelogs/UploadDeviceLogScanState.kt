/*
 * Screen states of the scan: Scanning holds a countdown value and the devices found, while
 * ScanOver holds only the device list.
 */
package com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs

import com.valrovex.library_device.bean.LbDevice

sealed class UploadDeviceLogScanState {
    data class Scanning(val countDownTime: Int, val scanResult: List<LbDevice>) : UploadDeviceLogScanState()  // 扫描中
    data class ScanOver(val scanResult: List<LbDevice>) : UploadDeviceLogScanState()
}

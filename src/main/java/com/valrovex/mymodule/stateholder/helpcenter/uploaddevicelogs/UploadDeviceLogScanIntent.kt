/*
 * User actions on the scan screen: scan or rescan for a device type, connect to a MAC, or cancel
 * the scan.
 */
package com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs

sealed class UploadDeviceLogScanIntent {
    /**
     * The array property is compared by reference in the generated equals and hashCode, so two
     * Init values with equal contents are not equal.
     */
    data class Init(val deviceType: Int, var mDeviceIterationNumber: Array<String> = arrayOf()) : UploadDeviceLogScanIntent()
    data class ReScan(val deviceType: Int, var mDeviceIterationNumber: Array<String> = arrayOf()) : UploadDeviceLogScanIntent() // 重新扫描 device
    data class Connect(val mac: String) : UploadDeviceLogScanIntent()
    data object CancelScan : UploadDeviceLogScanIntent()
}

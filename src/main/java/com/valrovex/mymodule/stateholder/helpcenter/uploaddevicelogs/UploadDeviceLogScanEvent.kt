/*
 * One-off UI messages: a toast text, or a BLE connection status with the device's MAC, iteration
 * number and version strings.
 */
package com.valrovex.mymodule.stateholder.helpcenter.uploaddevicelogs

sealed class UploadDeviceLogScanEvent {
    data class ShowToast(val msg: String) : UploadDeviceLogScanEvent()
    data class ConnectStatus(val connectStatus: BLEConnectStatus, val mac: String,
                             val iterationNumber: String, val version: String) : UploadDeviceLogScanEvent()
}

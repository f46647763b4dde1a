/*
 * Sealed set of scan outcomes reported to the UI, so a when over ScanDeviceEvent can cover every
 * case without else.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.library_device.bean.LbDevice

sealed class ScanDeviceEvent {

    data class PreScanCheckResult(val pass : Boolean) : ScanDeviceEvent()


    // 扫描设备结果
    data class Scanned(val list : List<LbDevice>) : ScanDeviceEvent()

    // 打开蓝牙
    data object OpenBlueTooth : ScanDeviceEvent()

    /**
     * Carries the text to show.
     */
    data class ShowToast(val msg : String) : ScanDeviceEvent()

}

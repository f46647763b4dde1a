/*
 * Sealed set of scan requests and results fed into the scan flow, so handling them can be
 * exhaustive.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean

sealed class ScanDeviceIntent {

    data object CheckPermission : ScanDeviceIntent()

    data class PermissionResult(val havePermission : Boolean) : ScanDeviceIntent()

    data class OpenBluetoothResult(val open: Boolean) : ScanDeviceIntent()

    /**
     * When omitted, deviceType defaults to -1 and deviceIterationNumber to an empty string;
     * currentScanItem may be null.
     */
    data class Scan (val currentScanItem : WrapElderDeviceBean?, val deviceType : Int = -1, val deviceIterationNumber : String ="") : ScanDeviceIntent()

    data object CancelScan : ScanDeviceIntent()

    data object ReScan : ScanDeviceIntent()

}

/*
 * Defines three event kinds: a toast message, opening Bluetooth, and scanning.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

sealed class DeviceUpgradeEvent {
    data class ShowToast(val msg: String) : DeviceUpgradeEvent()

    data object OpenBlueTooth : DeviceUpgradeEvent()


    /**
     * Carries the device type and iteration number for the scan.
     */
    data class GotoScan(
        val deviceType: Int,
        val deviceIterationNumber: String
    ) : DeviceUpgradeEvent()
}

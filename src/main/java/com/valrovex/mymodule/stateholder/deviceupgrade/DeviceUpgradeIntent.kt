/*
 * Lists the actions the device upgrade screen can request; object intents carry no data, while
 * class intents carry their arguments.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.mymodule.bean.normal.UpgradeDeviceType

sealed class DeviceUpgradeIntent {
    data object ClickToScan : DeviceUpgradeIntent()

    /**
     * Carries the position of the chosen elder as an Int.
     */
    data class ElderSelected(
        val index: Int,
    ) : DeviceUpgradeIntent()

    data object Refresh : DeviceUpgradeIntent()

    data class PermissionResult(
        val havePermission: Boolean
    ) : DeviceUpgradeIntent()

    data object GetElderList : DeviceUpgradeIntent()

    data class OpenBluetoothResult(
        val open: Boolean
    ) : DeviceUpgradeIntent()

    /**
     * Holds the same two fields as GotoScan.
     */
    data class SaveChooseItem(
        val deviceType: Int,
        val deviceIterationNumber: String
    ) : DeviceUpgradeIntent()

    /**
     * Names the target page by an UpgradeDeviceType value.
     */
    data class ChangePage(
        val upgradeDeviceType: UpgradeDeviceType
    ) : DeviceUpgradeIntent()


}

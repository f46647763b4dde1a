/*
 * Models the device upgrade screen as hidden or shown; the shown state bundles network, elder,
 * device and permission content states into one value.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.bean.NetWorkStatusEnum

sealed class DeviceUpgradeState {
    data class Show(
        val netWorkContentState: NetWorkStatusEnum,
        val elderContentState: ElderContentState,
        val deviceContentState: DeviceContentState,
        val permissionContentState: PermissionContentState
    ) : DeviceUpgradeState()

    data object Dismiss : DeviceUpgradeState()
}

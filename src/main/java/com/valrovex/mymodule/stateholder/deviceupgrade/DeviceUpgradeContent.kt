/*
 * Holds one immutable snapshot of the device upgrade screen's state.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean

/**
 * Both lists default to null, which keeps "not set" distinct from an empty list.
 */
data class DeviceUpgradeContent(
    val netWorkStatus: NetWorkStatusEnum = NetWorkStatusEnum.INIT,
    val elderContent: List<ElderBean>? = null,
    val deviceContent: List<WrapElderDeviceBean>? = null,
    val showPermissionDialog: Boolean = false
)

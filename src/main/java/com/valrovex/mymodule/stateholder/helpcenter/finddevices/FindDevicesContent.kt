/*
 * Holds the raw data behind the find-devices screen: a network status that defaults to INIT, plus
 * elder and device lists that default to null.
 */
package com.valrovex.mymodule.stateholder.helpcenter.finddevices

import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.mymodule.bean.response.ElderDeviceBean

data class FindDevicesContent(
    val netWorkStatus: NetWorkStatusEnum = NetWorkStatusEnum.INIT,
    val elderContent: List<ElderBean>? = null,
    val deviceContent: List<ElderDeviceBean>? = null
)

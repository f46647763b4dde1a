/*
 * Holds what the elder-finding map screen shows. Every field is nullable and defaults to null, so
 * a bare instance carries no tip, position, adapter, details or device names.
 */
package com.valrovex.alarmmodule.viewModel

import com.amap.api.maps.AMap
import com.valrovex.alarmmodule.ui.view.ElderDetailBean
import com.valrovex.basemodule.bean.address.PositionPoint

data class FindElderMapState(
    val topFailTip: String? = null,
    val location: PositionPoint? = null,//老人位置点
    val infoWindowAdapter: AMap.InfoWindowAdapter? = null,//布局托管
    val elderDetailBean: ElderDetailBean? = null,//窗口需要展示的老人信息
    val deviceNameList: List<String>? = null,//页面内可选的设备名称
)

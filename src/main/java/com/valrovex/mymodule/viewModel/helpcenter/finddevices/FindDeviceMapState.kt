/*
 * Holds the find-device map screen's values in one immutable object, and every field defaults to
 * null.
 */
package com.valrovex.mymodule.viewModel.helpcenter.finddevices

import com.amap.api.maps.AMap
import com.valrovex.basemodule.bean.address.PositionPoint
import com.valrovex.mymodule.ui.view.ElderDeviceDetailBean

/**
 * Being a data class, a changed state comes from copy(), which replaces only the named fields and
 * keeps the others.
 */
data class FindDeviceMapState(
    val topFailTip: String? = null,
    val location: PositionPoint? = null,
    val infoWindowAdapter: AMap.InfoWindowAdapter? = null,
    val elderDeviceDetailBean: ElderDeviceDetailBean? = null,
    val elderImg: String? = null,
)

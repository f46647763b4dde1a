/*
 * Holds one date with its map points and dynamic track entries; each field defaults to null.
 */
package com.valrovex.alarmmodule.viewModel

import com.amap.api.maps.model.LatLng
import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean

data class MapElderTrackPair(
    val date: String? = null,
    val amapList: List<LatLng>? = null,
    val dynamicTrackList: List<ElderDynamicTrackBean>? = null
)

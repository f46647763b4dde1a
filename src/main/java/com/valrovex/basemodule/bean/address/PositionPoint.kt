/*
 * Holds a latitude/longitude pair with a coordinate-system code, serialized under the JSON name
 * "coordsys". The code defaults to the Gaode value "2". The AMap constructor turns a possibly
 * missing location fix into a Gaode point. isPositionValid rejects null coordinates, unknown
 * system codes and the exact pair (0.0, 0.0).
 */
package com.valrovex.basemodule.bean.address

import com.amap.api.location.AMapLocation
import com.squareup.moshi.Json

/**
 * 经纬度 + 经纬度类型
 */
class PositionPoint(
    var latitude: Double?,
    var longitude: Double?,
    @Json(name = "coordsys") var coordinateSys: String? = LOCATION_TYPE_DEFAULT,
) {

    companion object {

        /**
         * 描述一个经纬点
         * coordsys = 0 为 WGS84坐标系
         */
        val LOCATION_TYPE_WGS84 = "0"

        /**
         * coordsys = 1 为 百度经纬度坐标系
         */
        val LOCATION_TYPE_BAIDU = "1"

        /**
         * coordsys = 2 为 高德经纬度坐标系
         */
        val LOCATION_TYPE_GAODE = "2"

        /**
         * 默认的经纬度类型
         */
        val LOCATION_TYPE_DEFAULT = LOCATION_TYPE_GAODE

        /**
         * 北京天安门经纬度: 北纬39.909187 东经 116.397455
         */
        val Beijing = PositionPoint(39.909187, 116.397455)

    }

    /**
     * A null location becomes (0.0, 0.0), which isPositionValid then reports as invalid.
     */
    constructor(location: AMapLocation?) : this(
        latitude = location?.latitude ?: 0.0,
        longitude = location?.longitude ?: 0.0,
        coordinateSys = LOCATION_TYPE_GAODE
    )

    // 根据经纬度地址判定地址是否可用
    fun isPositionValid(): Boolean {
        if (latitude == null || longitude == null) return false
        if ( coordinateSys != LOCATION_TYPE_GAODE && coordinateSys != LOCATION_TYPE_BAIDU && coordinateSys != LOCATION_TYPE_WGS84){
            return false
        }
        // Only the all-zero pair fails here; ranges are not checked, so (200.0, 0.0) counts as
        // valid.
        if (latitude == 0.0 && longitude == 0.0){
            return false
        } else return true
    }
}

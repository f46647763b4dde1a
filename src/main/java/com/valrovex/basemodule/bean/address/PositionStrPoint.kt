package com.valrovex.basemodule.bean.address

import com.squareup.moshi.Json

/**
 * 亲属圈经纬度格式的经纬度描述方式，经纬度为字符串
 */

class PositionStrPoint(
    var latitude: String?,
    var longitude: String?,
    @Json(name = "coordsys")
    var coordinateSys: String? = PositionPoint.LOCATION_TYPE_DEFAULT
)

/*
 * Holds one device position report: coordinates as strings alongside primitive copies, a
 * coordinate system code, device and position status text, power, record time and track id.
 */
package com.valrovex.basemodule.bean

/**
 * Every field is nullable; isPositionIntact alone defaults to 0, all others to null.
 */
data class ElderLatestPositionBean(
    val coordsys: Int? = null,
    val deviceCategory: Int? = null,
    val deviceIterationNumber: Int? = null,
    val deviceStatus: String? = null,
    val deviceStatusDuration: String? = null,
    val deviceStatusIsShow: String? = null,
    val deviceTypeDesc: String? = null,
    val gpsIsDetail: Int? = null,
    val isPositionIntact: Int? = 0,
    val lat: String? = null,
    val latPrimitive: String? = null,
    val lng: String? = null,
    val lngPrimitive: String? = null,
    val positionDesc: String? = null,
    val positionStatus: String? = null,
    val power: Int? = null,
    val recordTime: Long? = null,
    val trackId: String? = null
)

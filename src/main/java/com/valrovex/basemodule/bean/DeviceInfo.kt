/*
 * Holds a bound device's identity, category, times, online status, position, version details and
 * report interval.
 */
package com.valrovex.basemodule.bean

/**
 * Every parameter has a default, so Kotlin also gives the JVM a no-argument constructor.
 */
class DeviceInfo(
    var deviceId: String? = null,
    var deviceCategory: Int = 0,
    var bindingTime: Long? = 0,
    var energyCheckTime: Long? = 0,
    var onlineStatus: Int? = null,
    var positionType: Int = 0,
    var positionDesc: String? = null,
    var deviceIterationNumber: Int = 0,
    var imei: String? = null,
    var mac: String? = null,
    var hardwareVersion: String? = null,
    var isLatestVersion: Any? = null,
    var id: Int? = null,
    var residentId: Int? = null,
    var reportTime: Int? = null,
) {
    /** The NB device's report interval; 0 when the server sends none. */
    fun getReportTimeNum(): Int = reportTime ?: 0
}

/*
 * Immutable data holder for one device's IDs, position and version info. Every field is nullable,
 * and the numeric fields default to 1.
 */
package com.valrovex.mymodule.bean.response

data class ElderDeviceBean(
        val deviceId: String? = "",
        val deviceCategory: Int? = 1,
        val positionType: Int? = 1,
        val positionDesc: String? = "",
        val deviceIterationNumber: Int? = 1,
        val imei: String? = "",
        val mac: String? = "",
        val hardwareVersion: String? = "",
        val isLatestVersion: Int? = 1,
        val iotDeviceId: String? = ""
)

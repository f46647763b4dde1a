/*
 * Holds a device-track update message for a care object and derives position-state flags from its
 * nested track. The flags are recomputed on every read, and the time check uses the current system
 * clock, so results can change between reads.
 */
package com.valrovex.basemodule.message.msg

data class MsgFindDeviceUpdateBean (
    val careObjectId: String? = null,
    val careObjectName: String? = null,
    val deviceTrack: DeviceTrack? = null,
    val msgType: String? = null,
) {
    /**
     * True only when gpsIsDetail is 1, 2, 4 or 5; a null track, a null code, or any other value
     * such as 0 or 3 gives false.
     */
    val isExactGPS: Boolean
        get() =
            deviceTrack?.gpsIsDetail == 1 ||
            deviceTrack?.gpsIsDetail == 2 ||
            deviceTrack?.gpsIsDetail == 4 ||
            deviceTrack?.gpsIsDetail == 5

    /**
     * Treats recordTime as epoch seconds: with now at 1000 and recordTime 400 the gap is 600,
     * which is not over 600, so the result is false. A missing track or recordTime counts as 0, so
     * the result is then true.
     */
    val outOfTime: Boolean
        get() = System.currentTimeMillis()/1000 - (deviceTrack?.recordTime?:0L) > 10 * 60

    /**
     * Needs all three conditions; a null track yields a null isPositionIntact, which is not 0, so
     * the result is false.
     */
    val isGettingGPS: Boolean
        get() = !isExactGPS && deviceTrack?.isPositionIntact == 0  && !outOfTime

    data class DeviceTrack (
        val bloodOxygen: Int? = null,
        val bloodOxygenIsShow: Int? = null,
        val bloodPressureIsShow: Int? = null,
        val bodyTemperatureIsShow: Int? = null,
        val breath: Int? = null,
        val breathIsShow: Int? = null,
        val careObjectId: String? = null,
        val coordsys: Int? = null,
        val createTime: Int? = null,
        val deviceStatus: String? = null,
        val deviceStatusDuration: String? = null,
        val deviceStatusIsShow: String? = null,
        val deviceType: Int? = null,
        val diastolicPressure: Int? = null,
        val gpsIsDetail: Int? = null,
        val haveMac: Boolean? = null,
        val heartRate: Int? = null,
        val heartRateIsShow: Int? = null,
        val iotDeviceId: String? = null,
        val isAppletsMeasure: Int? = null,
        val isExerciseMeasure: Int? = null,
        val isHealthIntact: Int? = null,
        val isHumitureSensor: Int? = null,
        val isIntact: Int? = null,
        val isOnHome: Int? = null,
        val isOutDoor: Int? = null,
        val isOwnArea: Int? = null,
        val isPositionIntact: Int? = 0,
        val isShow: Int? = null,
        val lat: String? = null,
        val latPrimitive: String? = null,
        val lng: String? = null,
        val lngPrimitive: String? = null,
        val positionDesc: String? = null,
        val positionStatus: String? = null,
        val positionUpdate: Boolean? = null,
        val power: Int? = null,
        val recordTime: Long? = null,
        val recordType: Int? = null,
        val reportReason: Int? = null,
        val sphygmomanometerStatus: Int? = null,
        val systolicPressure: Int? = null,
        val trackGroupId: String? = null,
        val trackId: String? = null,
        val updateTime: Int? = null,
        val useType: Int? = null,
    )
}

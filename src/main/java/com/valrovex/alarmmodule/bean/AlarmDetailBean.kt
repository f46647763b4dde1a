/*
 * Holds one alarm's detail record as mutable properties and turns its optional vital readings into
 * display strings. Each describe method takes a flag. When the flag is true, it returns the
 * in-progress text without looking at the value. Otherwise it returns the reading as text or the
 * not-measured text. Readings that may be null are treated as 0, so a missing reading falls to the
 * not-measured text.
 */
package com.valrovex.alarmmodule.bean

class AlarmDetailBean {
    var alarmId: String? = null
    var alarmTime = 0
    var alarmType = 0
    var alarmTypeDesc: String? = null
    var atHome = 0
    var bloodOxygenIsShow = 0
    var bloodPressureIsShow = 0
    var breath = 0
    var breathIsShow = 0
    /**
     * Fields typed Any? carry no type check, so code reading them must cast before use.
     */
    var careObjectId: Any? = null
    var careObjectName: String? = null
    var careObjectType: Any? = null
    var coordsys = 0
    var deviceIterationNumber = 0
    var devicePhone: Any? = null
    var deviceStatus = 0
    var deviceStatusDuration = 0
    var deviceStatusIsShow = 0
    var deviceType: Int? = null
    var deviceTypeDesc: String? = null
    var diastolicPressure = 0
    var disposeAccountId: Any? = null
    var disposeAccountName: Any? = null
    var disposeAccountType: Any? = null
    var disposeStartTime: Any? = null
    var disposeType: Any? = null
    var gpsIsDetail = 0
    var heartRateIsShow = 0
    var iotDeviceId: String? = null
    var isHealthIntact = 0
    var isIntact = 0
    var isPositionIntact = 0
    var lastCoordsys: Any? = null
    var lastGpsIsDetail: Any? = null
    var lastLat: Any? = null
    var lastLng: Any? = null
    var lastPositionDesc: Any? = null
    var lastTrackTime: Any? = null
    var lat: String? = null
    var lng: String? = null
    var orgId: Any? = null
    var orgType: Any? = null
    var positionDesc: String? = null
    var positionIsShow: Int? = null
    var positionStatus: String? = null
    var power = 0
    var sphygmomanometerStatus = 0
    var startTime = 0
    var status: Any? = null
    var unCalibratedDayNum = 0


    var unreadCount: Int? = null

    /**
     * These nullable readings start at 0, not null; the describe methods below still map a null to
     * 0 before comparing.
     */
    var deviceCategory: Int? = 0
    var positionType: Int? = 0
    var heartRate: Int? = 0
    var systolicPressure: Int? = 0
    var bloodOxygen: Int? = 0
    var bodyTemperature: Double? = 0.0
    var bodyTemperatureIsShow: Int? = 0




    // 255 and 9999 mark a value that was not measured
    fun getOxygenDesc(isIntant: Boolean): String {
        // Example: with isIntant false, a bloodOxygen of 98 gives "98", while 0, 255, 9999 or null
        // give the not-measured text.
        return if (isIntant) {
            "测量中..."
        } else {
            if ((bloodOxygen ?: 0) > 0 && bloodOxygen != 255 && bloodOxygen != 9999) {
                bloodOxygen.toString()
            } else {
                "未测出值"
            }
        }
    }
    fun getHeartDesc(isIntant: Boolean): String {
        return if (isIntant) {
            "测量中..."
        } else {
            if ((heartRate ?: 0) > 0 && heartRate != 255 && heartRate != 9999) {
                heartRate.toString()
            } else {
                "未测出值"
            }
        }
    }

    fun getPress(isIntant: Boolean): String {
        return if (isIntant) {
            "测量中..."
        } else {
            // Only systolicPressure decides the case; diastolicPressure is printed as it stands,
            // so 120 and 80 give "120/80" and 120 with 0 gives "120/0".
            if ((systolicPressure ?: 0) > 0 && systolicPressure != 255 && systolicPressure != 9999) {
                "$systolicPressure/$diastolicPressure"
            } else {
                 "未测出值"
            }

        }
    }

    fun getTemperatureDes(isIntant: Boolean): String {
        return if (isIntant) {
            "测量中..."
        } else {
            // No sentinel values are excluded here: any positive temperature, such as 36.5, is
            // shown through Double.toString as "36.5".
            if ((bodyTemperature ?: 0.0) > 0) {
                bodyTemperature.toString()
            } else {
                "未测出值"
            }
        }
    }

    fun getBreathDes(isIntant: Boolean): String {
        return if (isIntant) {
            "测量中..."
        } else {
            // breath is a non-null Int, so it needs no null fallback; 0 or a negative value gives
            // the not-measured text.
            if (breath > 0) {
                breath.toString()
            } else {
                "未测出值"
            }
        }
    }

    companion object {
        const val RECORD_MES_NO_SHOW = 0
        const val RECORD_MES_SHOW = 1
        const val RECORD_MES_NOT_SUPPORT = 2
        const val RECORD_MES_ERROR_SHOW = 3
        const val RECORD_MES_ERROR_SHOW1 = 4
        const val RECORD_MES_ERROR_SHOW2 = 5
    }
}
